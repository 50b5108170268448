package com.seldelix.appmodes.models.responses;

import v8.a_2;
import v8.c_2;

/**
 * Reply to a create-user request; adds the new user's id.
 */
public final class CreateUserRS extends SeldelixBaseRS {
    @a_2
    @c_2("user_id")
    private String user_id;

    public final String getUserId() {
        return this.user_id;
    }
}
