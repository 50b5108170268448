package com.seldelix.appmodes.models.responses;

import com.seldelix.appmodes.models.SeldelixVideo;

import java.util.List;

import v8.a_2;
import v8.c_2;

/**
 * One page of videos; videos is null if the key is absent from the reply.
 */
public final class VideosRS extends SeldelixBaseRS {
    @a_2
    @c_2("total")
    private int total;
    @a_2
    @c_2("videos")
    private List<SeldelixVideo> videos;

    /**
     * Server-side count, not the size of this page.
     */
    public final int getTotal(){
        return this.total;
    }

    public final List<SeldelixVideo> getVideos(){
        return this.videos;
    }
}
