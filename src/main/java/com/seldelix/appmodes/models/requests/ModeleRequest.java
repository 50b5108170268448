/*
 * Paged request whose page starts at 0 and whose order is sent as random unless setOrder replaces
 * it; getPage lets callers read the current page before advancing it.
 */
package com.seldelix.appmodes.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ModeleRequest extends SeldelixBaseRQ {
    @SerializedName("page")
    @Expose
    private int page;
    @SerializedName("order")
    @Expose
    private String order = "random";

    public final void setOrder(String order)
    {
        this.order = order;
    }


    public final int getPage() {
        return page;
    }


    public final void setPage(int page) {
        this.page = page;
    }

    public ModeleRequest()
    {
        super();
    }
}
