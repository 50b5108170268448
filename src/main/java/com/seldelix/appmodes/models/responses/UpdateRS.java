/*
 * Response mapping total, id and type from JSON. It declares no accessors of its own, only the
 * inherited ones.
 */
package com.seldelix.appmodes.models.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UpdateRS extends SeldelixBaseRS {

    @Expose
    @SerializedName("total")
    private int total;

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("type")
    private String type;
}
