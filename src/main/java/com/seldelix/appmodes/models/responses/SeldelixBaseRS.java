/*
 * Base of the response classes that maps the JSON keys success and message. Both getters are
 * final, so subclasses cannot redefine them.
 */
package com.seldelix.appmodes.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SeldelixBaseRS {

    @Expose
    @SerializedName("success")
    private boolean isSuccess;

    @Expose
    @SerializedName("message")
    private String message;

    public final boolean isSuccess(){
        return this.isSuccess;
    }

    public final String getMessage() {
        return this.message;
    }
}
