/*
 * Adds a user_token to the base fields; until setUserToken runs it is null and Gson leaves it out
 * of the JSON.
 */
package com.seldelix.appmodes.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UpdateUserRQ extends SeldelixBaseRQ {
    @SerializedName("user_token")
    @Expose
    private String user_token;

    public final void setUserToken(String userToken)
    {
        this.user_token = userToken;
    }

    public UpdateUserRQ()
    {
        super();
    }
}
