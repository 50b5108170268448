/*
 * Adds a user_token to the base request fields; it stays null, and Gson leaves it out of the JSON,
 * until setUserToken is called.
 */
package com.seldelix.appmodes.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CreateUserRQ extends SeldelixBaseRQ {
    @SerializedName("user_token")
    @Expose
    private String user_token;

    public CreateUserRQ() {
        super();
    }

    public final void setUserToken(String userToken)
    {
        this.user_token = userToken;
    }
}
