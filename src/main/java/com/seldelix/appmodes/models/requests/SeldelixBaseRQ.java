/*
 * Base for request bodies; its constructor copies the user id and Firebase uid from
 * AdConfig.INSTANCE once, turning null into an empty string, and app_id never changes.
 */
package com.seldelix.appmodes.models.requests;

import app.ads.AdConfig;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.Map;

public class SeldelixBaseRQ {
    @SerializedName("app_id")
    @Expose
    private String app_id = "A005";
    @SerializedName("user_id")
    @Expose
    private String user_id;
    @SerializedName("firebase_id")
    @Expose
    private String firebase_id;

    public SeldelixBaseRQ()
    {
        AdConfig adConfig = AdConfig.INSTANCE;
        String userId = adConfig.getUserId();
        this.user_id = userId == null ? "" : userId;
        String firebaseUid = adConfig.getFirebaseUid();
        this.firebase_id = firebaseUid != null ? firebaseUid : "";
    }

    // Converts this request into a key/value map through a JSON round trip.
    public final Map<String, String> toMap()
    {
       Gson gson = new Gson();
       Type type = new JsonMapTypeToken().getType();
       // toJson uses the runtime class, so subclass fields are included, and Gson reads numbers
       // back as text: page 2 becomes "page" mapped to "2".
       return gson.fromJson(gson.toJson(this), type);
    }
}
