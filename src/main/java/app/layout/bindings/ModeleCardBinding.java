/*
 * Binds one card from modele_view: a CardView root holding an ImageView, a lyt_stats
 * ConstraintLayout and two TextViews for reviews and views. inflate creates a card, optionally
 * attaches it to parent, then calls bind. bind resolves the four children in the order image,
 * stats, reviews, views and throws a NullPointerException naming the first id it cannot find. The
 * root CardView cast runs only after every child is found.
 */
package app.layout.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import niamoro.coiffures_hommes.R;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for modele_view.xml (model card).
 *
 * Contains:
 * - root: CardView
 * - imageModele: ImageView (model thumbnail)
 * - statsLayout: ConstraintLayout (stats area: reviews + views)
 * - reviews: TextView (reviews text)
 * - views: TextView (views text)
 */
public final class ModeleCardBinding {

    @NonNull
    private final CardView root;

    /** Model thumbnail */
    @NonNull
    public final ImageView imageModele;

    /** Stats container (reviews + views) */
    @NonNull
    public final ConstraintLayout statsLayout;

    /** Reviews text */
    @NonNull
    public final TextView reviews;

    /** Views text */
    @NonNull
    public final TextView views;

    private ModeleCardBinding(
            @NonNull CardView root,
            @NonNull ImageView imageModele,
            @NonNull ConstraintLayout statsLayout,
            @NonNull TextView reviews,
            @NonNull TextView views) {
        this.root = root;
        this.imageModele = imageModele;
        this.statsLayout = statsLayout;
        this.reviews = reviews;
        this.views = views;
    }

    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static ModeleCardBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating into parent without attaching keeps parent's layout params on the card while
        // returning the card itself, which bind needs as its root. A caller passing attachToParent
        // true must supply a non-null parent.
        View root = inflater.inflate(R.layout.modele_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * view must be the card root itself, not its parent, since both the cast and the child lookups
     * start from it.
     */
    @NonNull
    public static ModeleCardBinding bind(@NonNull View view) {
        int id;

        ImageView imageModele = (ImageView) ViewBindings.findChildViewById(view, R.id.image_modele);
        if (imageModele == null) {
            id = R.id.image_modele;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // lyt_stats is cast to ConstraintLayout. reviews and views are looked up from view, not
        // from statsLayout, so bind does not require them to sit inside it.
        ConstraintLayout statsLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.lyt_stats);
        if (statsLayout == null) {
            id = R.id.lyt_stats;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        TextView reviews = (TextView) ViewBindings.findChildViewById(view, R.id.modele_reviews);
        if (reviews == null) {
            id = R.id.modele_reviews;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        TextView views = (TextView) ViewBindings.findChildViewById(view, R.id.modele_views);
        if (views == null) {
            id = R.id.modele_views;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // A root that is not a CardView throws ClassCastException here, after all four child
        // lookups have succeeded.
        return new ModeleCardBinding(
                (CardView) view,
                imageModele,
                statsLayout,
                reviews,
                views);
    }
}
