/*
 * Holds one item's counters and text as Gson reads and writes them, each annotated field bound to
 * the JSON key named in its @SerializedName. isLiked has no annotation and gets its value only
 * from the constructor, copy or setLiked. formatRating turns total_notes and nb_reviews into a
 * display string through averageNote. equals, hashCode and toString all cover the same thirteen
 * fields, and setLocalName and setLiked change two of them. An instance changed that way after
 * being put in a hash-based set, or used as a map key, no longer hashes as it did.
 */
package com.seldelix.appmodes.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.Locale;

public final class SeldelixModel {

    @Expose
    @SerializedName("id")
    private int id;
    @Expose
    @SerializedName("nb_reviews")
    private int nb_reviews;
    @Expose
    @SerializedName("total_notes")
    private int total_notes;
    @Expose
    @SerializedName("views")
    private String views;
    @Expose
    @SerializedName("downloads")
    private int downloads;
    @Expose
    @SerializedName("favories")
    private int favories;
    @Expose
    @SerializedName("shares")
    private int shares;
    @Expose
    @SerializedName("titre")
    private String titre;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("date_ajout")
    private String date_ajout;
    @Expose
    @SerializedName("lien")
    private String lien;
    @Expose
    @SerializedName("local_name")
    private String local_name;
    /**
     * Not bound to any JSON key by annotation, so it holds only what the constructor, copy or
     * setLiked gave it.
     */
    private boolean isLiked;

    /**
     * Stores every argument as given, with no checks; any String argument may be null, which
     * equals and hashCode both accept.
     */
    public SeldelixModel(int id, int nb_reviews, int total_notes,
                         String views, int downloads, int favories,
                         int shares, String titre, String description,
                         String date_ajout, String lien,
                         String local_name, boolean isLiked) {
        this.id = id;
        this.nb_reviews = nb_reviews;
        this.total_notes = total_notes;
        this.views = views;
        this.downloads = downloads;
        this.favories = favories;
        this.shares = shares;
        this.titre = titre;
        this.description = description;
        this.date_ajout = date_ajout;
        this.lien = lien;
        this.local_name = local_name;
        this.isLiked = isLiked;
    }

    public final int getId() {
        return this.id;
    }

    public final int getNbReviews() {
        return this.nb_reviews;
    }

    public final int getTotalNotes() {
        return this.total_notes;
    }

    /**
     * Divides in float and widens the result to double; zero reviews gives 0.0 instead of dividing
     * by zero. Example: total_notes 14 and nb_reviews 3 give about 4.667.
     */
    private final double averageNote() {

        return nb_reviews == 0 ?
                0.0f : ((float) total_notes / (float) nb_reviews);
    }

    public final String formatRating()
    {
        // Locale.FRANCE makes the decimal separator a comma and %.1f rounds to one place, so the
        // 14/3 average prints as 4,7 and the result is 4,7/5; with no reviews it is 0,0/5.
        String format = String.format(Locale.FRANCE, "%.1f", averageNote());
        return format + "/5";
    }

    public final String getViews() {
        return this.views;
    }

    public final int getDownloads() {
        return this.downloads;
    }

    public final int getFavories() {
        return this.favories;
    }

    public final int getShares() {
        return this.shares;
    }

    public final String getTitre() {
        return this.titre;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getDateAjout() {
        return this.date_ajout;
    }

    public final String getLien() {
        return this.lien;
    }

    public final String getLocalName() {
        return this.local_name;
    }

    public final boolean isLiked() {
        return this.isLiked;
    }

    /**
     * local_name takes part in equals and hashCode, so changing it changes both.
     */
    public final void setLocalName(String localName) {
        this.local_name = localName;
    }

    /**
     * isLiked is the last value folded into hashCode and the last one equals compares, so toggling
     * it changes both.
     */
    public final void setLiked(boolean liked) {
        this.isLiked = liked;
    }

    /**
     * Reads nothing from this instance: every value, changed or not, must be passed again, and the
     * result is a new object that shares only the String references it was given.
     */
    public final SeldelixModel copy(int id, int nb_reviews, int total_notes,
                                    String views, int downloads, int favories,
                                    int shares, String titre, String description,
                                    String date_ajout, String lien,
                                    String local_name, boolean isLiked) {
        return new SeldelixModel(id, nb_reviews, total_notes, views, downloads,
                                 favories, shares, titre, description, date_ajout,
                                 lien, local_name, isLiked);
    }

    @Override
    public String toString() {
        // Lists every field in declaration order under its JSON key name, with isLiked last; a
        // null String prints as null.
        return "SeldelixModel(id="
                + id + ", nb_reviews="
                + nb_reviews + ", total_notes="
                + total_notes + ", views="
                + views + ", downloads="
                + downloads + ", favories="
                + favories + ", shares="
                + shares + ", titre="
                + titre + ", description="
                + description + ", date_ajout="
                + date_ajout + ", lien="
                + lien + ", local_name="
                + local_name + ", isLiked="
                + isLiked + ')';
    }

    @Override
    public int hashCode() {
        // Same fields as equals; a null field hashes as 0, as equals accepts nulls.
        int result = ((((((((((Integer.hashCode(id) * 31
                        + Integer.hashCode(nb_reviews)) * 31
                        + Integer.hashCode(total_notes)) * 31
                        + (views == null ? 0 : views.hashCode())) * 31
                        + Integer.hashCode(downloads)) * 31
                        + Integer.hashCode(favories)) * 31
                        + Integer.hashCode(shares)) * 31
                        + (titre == null ? 0 : titre.hashCode())) * 31
                        + (description == null ? 0 : description.hashCode())) * 31
                        + (date_ajout == null ? 0 : date_ajout.hashCode())) * 31
                        + (lien == null ? 0 : lien.hashCode())) * 31;
        // local_name and isLiked are folded in last, with isLiked adding 1 when true and 0 when
        // false.
        result = (result + (local_name == null ? 0 : local_name.hashCode())) * 31;
        return result + (isLiked ? 1 : 0);
    }

    @Override
    public boolean equals(Object other) {
        // Same reference returns early; instanceof also rejects null, and since the class is final
        // no subclass can make the comparison one-sided.
        if (this == other) {
            return true;
        } else if (!(other instanceof SeldelixModel)) {
            return false;
        } else {
            SeldelixModel model = (SeldelixModel)other;
            if (!(id == model.id)) {
                return false;
            } else if (!(nb_reviews == model.nb_reviews)) {
                return false;
            } else if (!(total_notes == model.total_notes)) {
                return false;
            } else if (!Intrinsics.areEqual(views, model.views)) {
                return false;
            } else if (!(downloads == model.downloads)) {
                return false;
            } else if (!(favories == model.favories)) {
                return false;
            } else if (!(shares == model.shares)) {
                return false;
            } else if (!Intrinsics.areEqual(titre, model.titre)) {
                return false;
            } else if (!Intrinsics.areEqual(description, model.description)) {
                return false;
            } else if (!Intrinsics.areEqual(date_ajout, model.date_ajout)) {
                return false;
            } else if (!Intrinsics.areEqual(lien, model.lien)) {
                return false;
            } else if (!Intrinsics.areEqual(local_name, model.local_name)) {
                return false;
            } else {
                // Fields are compared in the order they are hashed and the first mismatch returns
                // false, so isLiked decides only when all other fields match.
                return isLiked == model.isLiked;
            }
        }
    }
}
