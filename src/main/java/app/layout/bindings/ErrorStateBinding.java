/*
 * Binds an error state view with the same shape ErrorLayoutBinding expects: a LinearLayout root
 * plus btn_retry and txt_error TextViews. bind looks up the retry control first, then the message,
 * throwing a NullPointerException that names the first missing id. It casts the root last.
 */
package app.layout.bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import niamoro.coiffures_hommes.R;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for an error state layout.
 *
 * Contains:
 * - btnRetry: TextView (retry button)
 * - txtError: TextView (error message text)
 */
public final class ErrorStateBinding {

    @NonNull
    private final LinearLayout root;

    /** Retry button */
    @NonNull
    public final TextView btnRetry;

    /** Error message text */
    @NonNull
    public final TextView txtError;

    private ErrorStateBinding(
            @NonNull LinearLayout root,
            @NonNull TextView btnRetry,
            @NonNull TextView txtError) {
        this.root = root;
        this.btnRetry = btnRetry;
        this.txtError = txtError;
    }

    /**
     * Returns the same LinearLayout that bind received; no new view is made.
     */
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * view must not be null: its children are searched, and its Resources name any missing id.
     */
    @NonNull
    public static ErrorStateBinding bind(@NonNull View view) {
        int id;
        TextView btnRetry = (TextView) ViewBindings.findChildViewById(view, R.id.btn_retry);
        if (btnRetry == null) {
            id = R.id.btn_retry;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        TextView txtError = (TextView) ViewBindings.findChildViewById(view, R.id.txt_error);
        if (txtError == null) {
            id = R.id.txt_error;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // A root of another type throws ClassCastException here even when both children exist.
        return new ErrorStateBinding(
                (LinearLayout) view,
                btnRetry,
                txtError);
    }
}
