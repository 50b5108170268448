/*
 * Captures Map<String, ? extends String> so Gson can parse JSON into that generic type.
 */
package com.seldelix.appmodes.models.requests;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class JsonMapTypeToken extends TypeToken<Map<String,? extends String>>
{
    JsonMapTypeToken() {}
}
