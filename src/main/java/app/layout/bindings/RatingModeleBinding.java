/*
 * Binds the note_modele_view rating screen: a ConstraintLayout root with an illustration
 * ImageView, a rating RatingBar, a rating_lyt LinearLayout and included error and loading panels.
 * inflate creates the view and calls bind. bind resolves error_layout, illustration,
 * loading_layout, rating and rating_lyt in that order, passing the two includes to
 * ErrorLayoutBinding.bind and LoadingIndicatorBinding.bind. The first absent view, here or inside
 * an include, stops binding with a NullPointerException naming its id.
 */
package app.layout.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import niamoro.coiffures_hommes.R;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for note_modele_view.xml (rating layout).
 *
 * Contains:
 * - illustration: ImageView
 * - ratingBar: RatingBar
 * - errorLayout: included ErrorLayoutBinding
 * - loadingLayout: included LoadingIndicatorBinding
 * - ratingLayout: LinearLayout (rating container)
 */
public final class RatingModeleBinding {

    @NonNull
    private final ConstraintLayout root;

    /** Illustration image */
    @NonNull
    public final ImageView illustration;

    /** Star rating bar */
    @NonNull
    public final RatingBar ratingBar;

    /** Error panel (included layout) */
    @NonNull
    public final ErrorLayoutBinding errorLayout;

    /** Loading indicator (included layout) */
    @NonNull
    public final LoadingIndicatorBinding loadingLayout;

    /** Rating container */
    @NonNull
    public final LinearLayout ratingLayout;

    /**
     * Parameter order is errorLayout, illustration, loadingLayout, ratingBar, ratingLayout, which
     * matches the order bind resolves them, not the field order.
     */
    private RatingModeleBinding(
            @NonNull ConstraintLayout root,
            @NonNull ErrorLayoutBinding errorLayout,
            @NonNull ImageView illustration,
            @NonNull LoadingIndicatorBinding loadingLayout,
            @NonNull RatingBar ratingBar,
            @NonNull LinearLayout ratingLayout) {
        this.root = root;
        this.errorLayout = errorLayout;
        this.illustration = illustration;
        this.loadingLayout = loadingLayout;
        this.ratingBar = ratingBar;
        this.ratingLayout = ratingLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RatingModeleBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for layout params during inflation. Attaching is done by addView
        // below and needs a non-null parent.
        View root = inflater.inflate(R.layout.note_modele_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * view must be the screen's root ConstraintLayout; every lookup and the final cast start from
     * it.
     */
    @NonNull
    public static RatingModeleBinding bind(@NonNull View view) {
        int id;

        // Bind included error layout
        View included = ViewBindings.findChildViewById(view, R.id.error_layout);
        if (included == null) {
            id = R.id.error_layout;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        ErrorLayoutBinding errorLayout = ErrorLayoutBinding.bind(included);

        // illustration is cast to ImageView here, while ModeleSlideBinding casts the same id to
        // AppCompatImageView. AppCompatImageView extends ImageView, so this cast accepts either.
        View illustrationView = ViewBindings.findChildViewById(view, R.id.illustration);
        if (illustrationView == null) {
            id = R.id.illustration;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        ImageView illustration = (ImageView) illustrationView;

        // Bind included loading layout
        included = ViewBindings.findChildViewById(view, R.id.loading_layout);
        // included now points at the loading panel; errorLayout was already bound from the earlier
        // view.
        if (included == null) {
            id = R.id.loading_layout;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // LoadingIndicatorBinding.bind requires this include's root to be a LinearLayout with a
        // CircularProgressBar progress_bar and a txt_loading TextView.
        LoadingIndicatorBinding loadingLayout = LoadingIndicatorBinding.bind(included);

        // Bind ratingBar
        RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(view, R.id.rating);
        // rating must be a RatingBar. A plain ProgressBar or SeekBar under that id throws
        // ClassCastException in the lookup above.
        if (ratingBar == null) {
            id = R.id.rating;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // Bind ratingLayout
        LinearLayout ratingLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.rating_lyt);
        // rating_lyt is found from the root, not from any other child, so bind does not depend on
        // where it sits in the tree.
        if (ratingLayout == null) {
            id = R.id.rating_lyt;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The root is cast to ConstraintLayout only after all five lookups succeed.
        return new RatingModeleBinding(
                (ConstraintLayout) view,
                errorLayout,
                illustration,
                loadingLayout,
                ratingBar,
                ratingLayout);
    }
}
