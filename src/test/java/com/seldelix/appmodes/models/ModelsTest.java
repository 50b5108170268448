/*
 * Plain JVM checks on model classes: the request map UpdateRQ builds, the rating text of
 * SeldelixModel, and SeldelixModel's equality and hashing when Gson leaves most fields unset.
 */
package com.seldelix.appmodes.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.ads.AdConfig;
import com.seldelix.appmodes.models.requests.UpdateRQ;
import com.google.gson.Gson;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    @Test
    public void requestMapCarriesTheIdsReadAtConstruction() {
        AdConfig.INSTANCE.setUserId("42");
        AdConfig.INSTANCE.setFirebaseUid("uid-1");
        UpdateRQ request = new UpdateRQ();
        // Changed after construction, yet the map still carries 42, so the ids are captured when
        // the request is built.
        AdConfig.INSTANCE.setUserId("43");
        request.setId(7);
        request.setType("views");

        Map<?, ?> map = request.toMap();

        assertEquals("A005", map.get("app_id"));
        assertEquals("42", map.get("user_id"));
        assertEquals("uid-1", map.get("firebase_id"));
        // The numeric id is sent as a string.
        assertEquals("7", map.get("id"));
        assertEquals("views", map.get("type"));
    }

    @Test
    public void ratingIsTheAverageNoteOutOfFive() {
        SeldelixModel rated = new SeldelixModel(1, 4, 17, "0", 0, 0, 0, "t", "d", "2024", "l", "n", false);
        SeldelixModel unrated = new SeldelixModel(2, 0, 0, "0", 0, 0, 0, "t", "d", "2024", "l", "n", false);

        // 4,3 matches 17 divided by 4 written with one decimal and a comma, and the model with
        // zeros gives 0,0 rather than failing.
        assertEquals("4,3/5", rated.formatRating());
        assertEquals("0,0/5", unrated.formatRating());
    }

    @Test
    public void aModelWithoutViewsOrLinkCanBeKeptInASet() {
        SeldelixModel bare = new Gson().fromJson("{\"id\":3}", SeldelixModel.class);
        // Two separate parses must hash and compare equal even though every field but id is left
        // unset.
        assertTrue(new HashSet<>(List.of(bare)).contains(new Gson().fromJson("{\"id\":3}", SeldelixModel.class)));
    }
}
