/*
 * Response holding an int total and a list of SeldelixVideo entries under the JSON key videos,
 * plus the inherited success and message. Each getter returns the stored value directly.
 */
package com.seldelix.appmodes.models.responses;

import com.seldelix.appmodes.models.SeldelixVideo;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class VideosRS extends SeldelixBaseRS {
    @Expose
    @SerializedName("total")
    private int total;
    @Expose
    @SerializedName("videos")
    private List<SeldelixVideo> videos;

    public final int getTotal(){
        return this.total;
    }

    public final List<SeldelixVideo> getVideos(){
        return this.videos;
    }
}
