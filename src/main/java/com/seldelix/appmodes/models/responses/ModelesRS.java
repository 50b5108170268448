/*
 * Response holding a list of SeldelixModel entries under the JSON key modeles and an int total,
 * alongside the inherited success and message fields. The total can only be read, while the list
 * can also be replaced.
 */
package com.seldelix.appmodes.models.responses;

import com.seldelix.appmodes.models.SeldelixModel;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ModelesRS extends SeldelixBaseRS {

    @Expose
    @SerializedName("total")
    private int total;

    @Expose
    @SerializedName("modeles")
    private List<SeldelixModel> listModels;

    public final List<SeldelixModel> getListModels() {
        return this.listModels;
    }

    public final void setListModels(List<SeldelixModel> listModels) {
        this.listModels = listModels;
    }

    public final int getTotal() {
        return this.total;
    }
}
