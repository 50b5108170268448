/*
 * Binds a loading indicator: a LinearLayout root with a CircularProgressBar and a txt_loading
 * TextView below it. bind is the only factory. ModeleSlideBinding and RatingModeleBinding pass it
 * their included loading_layout view, so that view's root and children must match the types here.
 */
package app.layout.bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import niamoro.coiffures_hommes.R;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for the loading indicator layout.
 *
 * <p>Contains:
 * - container: the root LinearLayout
 * - progressBar: progress_bar (CircularProgressBar)
 * - txtLoading: txt_loading (TextView)
 */
public final class LoadingIndicatorBinding {

    @NonNull
    private final LinearLayout root;

    /** Container (LinearLayout, same as root) */
    @NonNull
    public final LinearLayout container;

    /** Circular progress bar */
    @NonNull
    public final CircularProgressBar progressBar;

    /** Loading text */
    @NonNull
    public final TextView txtLoading;

    private LoadingIndicatorBinding(
            @NonNull LinearLayout root,
            @NonNull LinearLayout container,
            @NonNull CircularProgressBar progressBar,
            @NonNull TextView txtLoading) {
        this.root = root;
        this.container = container;
        this.progressBar = progressBar;
        this.txtLoading = txtLoading;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static LoadingIndicatorBinding bind(@NonNull View view) {
        int id;
        // The root cast happens before any child lookup, so a non-LinearLayout view fails with
        // ClassCastException rather than a missing-id message.
        LinearLayout container = (LinearLayout) view;
        // progress_bar must be a CircularProgressBar. An included layout whose progress_bar is
        // another widget type throws ClassCastException.
        CircularProgressBar progressBar = (CircularProgressBar) ViewBindings.findChildViewById(view, R.id.progress_bar);
        if (progressBar == null) {
            id = R.id.progress_bar;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        TextView txtLoading = (TextView) ViewBindings.findChildViewById(view, R.id.txt_loading);
        if (txtLoading == null) {
            id = R.id.txt_loading;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // container is passed for both the root and container parameters, so both fields hold one
        // view and any change through either affects the other.
        return new LoadingIndicatorBinding(
                container,
                container,
                progressBar,
                txtLoading);
    }
}
