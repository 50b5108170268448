/*
 * Sends an id with a float note; both are 0 until their setters run, and the base constructor has
 * already filled in the app and user ids.
 */
package com.seldelix.appmodes.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ReviewModelRQ extends SeldelixBaseRQ {
    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("note")
    @Expose
    private float note;

    public final void setId(int id)
    {
        this.id = id;
    }

    public final void setNote(float note)
    {
       this.note = note;
    }

    public ReviewModelRQ()
    {
        super();
    }
}
