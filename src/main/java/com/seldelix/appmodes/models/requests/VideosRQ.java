/*
 * Paged request starting at page 1 with max always 20, since no method changes max; setPage moves
 * on to later pages.
 */
package com.seldelix.appmodes.models.requests;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class VideosRQ extends SeldelixBaseRQ {
    @SerializedName("page")
    @Expose
    private int page = 1;
    @SerializedName("max")
    @Expose
    private int max = 20;
    public final int getPage()
    {
        return page;
    }

    public final void setPage(int page)
    {
        this.page = page;
    }

    public VideosRQ()
    {
        super();
    }
}
