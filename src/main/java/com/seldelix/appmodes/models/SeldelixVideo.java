/*
 * Holds one video as Gson maps it from JSON keys, with an illustration field where SeldelixModel
 * has local_name. Apart from the constructor, every member is a getter, so no method here changes
 * an instance after it is built. equals, hashCode and toString are not overridden, so two videos
 * with identical fields are unequal unless they are the same object.
 */
package com.seldelix.appmodes.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SeldelixVideo {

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
    @SerializedName("favories")
    private int favories;
    /**
     * Held as text, unlike the int counters around it.
     */
    @Expose
    @SerializedName("views")
    private String views;
    @Expose
    @SerializedName("downloads")
    private int downloads;
    @Expose
    @SerializedName("shares")
    private int shares;
    @Expose
    @SerializedName("titre")
    private String titre;
    @Expose
    @SerializedName("illustration")
    private String illustration;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("date_ajout")
    private String date_ajout;
    @Expose
    @SerializedName("lien")
    private String lien;

    /**
     * Has no Gson annotation and no setter; its value comes from the constructor argument.
     */
    private boolean isLiked;

    /**
     * Argument order differs from SeldelixModel: favories comes before views here, so positional
     * calls must follow this signature.
     */
    public SeldelixVideo(int id, int nb_reviews,
                         int total_notes, int favories,
                         String views, int downloads,
                         int shares, String titre,
                         String illustration, String description,
                          String date_ajout, String lien, boolean isLiked) {
        // Stores each argument unchecked; String arguments may be null.
        this.id = id;
        this.nb_reviews = nb_reviews;
        this.total_notes = total_notes;
        this.favories = favories;
        this.views = views;
        this.downloads = downloads;
        this.shares = shares;
        this.titre = titre;
        this.illustration = illustration;
        this.description = description;
        this.date_ajout = date_ajout;
        this.lien = lien;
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

    public final int getFavories() {
        return this.favories;
    }

    public final String getViews() {
        return this.views;
    }

    public final int getDownloads() {
        return this.downloads;
    }

    public final int getShares() {
        return this.shares;
    }

    public final String getTitre() {
        return this.titre;
    }

    public final String getIllustration() {
        return this.illustration;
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

    public final boolean isLiked() {
        return this.isLiked;
    }
}
