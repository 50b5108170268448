/*
 * Response that adds the JSON user_id string to the inherited success and message fields.
 */
package com.seldelix.appmodes.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CreateUserRS extends SeldelixBaseRS {
    @Expose
    @SerializedName("user_id")
    private String user_id;

    public final String getUserId() {
        return this.user_id;
    }
}
