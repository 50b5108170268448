package com.seldelix.appmodes.models.responses;

import v8.a_2;
import v8.c_2;

/**
 * Base for server replies; each field takes its value from the JSON key named in its annotation.
 */
public class SeldelixBaseRS {

    @a_2
    @c_2("success")
    private boolean isSuccess;

    /**
     * Null when the reply carries no message key.
     */
    @a_2
    @c_2("message")
    private String message;

    public final boolean isSuccess(){
        return this.isSuccess;
    }

    public final String getMessage() {
        return this.message;
    }
}
