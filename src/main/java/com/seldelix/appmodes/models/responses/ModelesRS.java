package com.seldelix.appmodes.models.responses;

import com.seldelix.appmodes.models.SeldelixModel;

import java.util.List;

import v8.a_2;
import v8.c_2;

/**
 * One page of models; total is the server's count, which can exceed the list size.
 */
public final class ModelesRS extends SeldelixBaseRS {

    @a_2
    @c_2("total")
    private int total;

    @a_2
    @c_2("modeles")
    private List<SeldelixModel> listModels;

    public final List<SeldelixModel> getListModels() {
        return this.listModels;
    }

    /**
     * Lets callers replace the parsed list, for example with a filtered one.
     */
    public final void setListModels(List<SeldelixModel> l) {
        this.listModels = l;
    }

    public final int getTotal() {
        return this.total;
    }
}
