/*
 * Sends an id and a type; id is 0 and type is null, so it is left out of Gson's JSON, until their
 * setters run.
 */
package com.seldelix.appmodes.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UpdateRQ extends SeldelixBaseRQ {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("type")
    @Expose
    private String type;


    public final void setId(int id)
    {
        this.id = id;
    }


    public final void setType(String type)
    {
        this.type = type;
    }

    public UpdateRQ()
    {
        super();
    }
}
