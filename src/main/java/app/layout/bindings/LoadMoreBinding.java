/*
 * Binds the load-more footer: a RelativeLayout holding a load_more_btn TextView, a ProgressBar and
 * the LinearLayout progress_view container. inflate builds it from load_more_layout, optionally
 * adds it to parent, then runs bind. bind resolves the three children in declaration order and
 * throws a NullPointerException naming the first id it cannot find. Callers get the views through
 * the final fields and the root through getRoot.
 */
package app.layout.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import niamoro.coiffures_hommes.R;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for load_more_layout.xml.
 *
 * Contains:
 * - loadMoreButton: TextView (load more button)
 * - progressBar: ProgressBar (loading indicator)
 * - progressView: LinearLayout (progress container)
 */
public final class LoadMoreBinding {

    @NonNull
    private final RelativeLayout root;

    /** Load more button */
    @NonNull
    public final TextView loadMoreButton;

    /** Progress indicator */
    @NonNull
    public final ProgressBar progressBar;

    /** Progress container */
    @NonNull
    public final LinearLayout progressView;

    private LoadMoreBinding(
            @NonNull RelativeLayout root,
            @NonNull TextView loadMoreButton,
            @NonNull ProgressBar progressBar,
            @NonNull LinearLayout progressView) {
        this.root = root;
        this.loadMoreButton = loadMoreButton;
        this.progressBar = progressBar;
        this.progressView = progressView;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static LoadMoreBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false applies parent's layout params but returns the RelativeLayout
        // itself, which bind needs as its root. When attachToParent is true, parent must be
        // non-null.
        View root = inflater.inflate(R.layout.load_more_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs on the new root whether or not it was attached, so attaching does not change
        // which views are found.
        return bind(root);
    }

    @NonNull
    public static LoadMoreBinding bind(@NonNull View view) {
        int id;

        // load_more_btn is held as a TextView, so a Button or any other TextView subclass fits.
        TextView loadMoreButton = (TextView) ViewBindings.findChildViewById(view, R.id.load_more_btn);
        if (loadMoreButton == null) {
            id = R.id.load_more_btn;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // LoadingIndicatorBinding casts the same progress_bar id to CircularProgressBar, so the
        // widget type under this id depends on which layout is being bound.
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
        if (progressBar == null) {
            id = R.id.progress_bar;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        LinearLayout progressView = (LinearLayout) ViewBindings.findChildViewById(view, R.id.progress_view);
        if (progressView == null) {
            id = R.id.progress_view;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The RelativeLayout cast on the root comes only after all three child checks pass.
        return new LoadMoreBinding(
                (RelativeLayout) view,
                loadMoreButton,
                progressBar,
                progressView);
    }
}
