package com.seldelix.appmodes.models.responses;

import v8.a_2;
import v8.c_2;

/**
 * Fields are only read by the JSON mapper; no getters expose them.
 */
public final class UpdateRS extends SeldelixBaseRS {

    @a_2
    @c_2("total")
    private int total;

    @a_2
    @c_2("id")
    private int id;

    @a_2
    @c_2("type")
    private String type;
}
