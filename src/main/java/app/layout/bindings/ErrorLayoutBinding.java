/*
 * Binds an error panel from its LinearLayout root and holds the retry control and the message as
 * plain TextViews. Callers pass the root of an included error_layout view to bind. bind finds
 * btn_retry, then txt_error, and throws a NullPointerException naming the first absent id.
 */
package app.layout.bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import niamoro.coiffures_hommes.R;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for the error layout (included by the loading, slide and rating screens).
 *
 * <p>Contains:
 * - btnRetry: @id/btn_retry (Retry button)
 * - txtError: @id/txt_error (Error message TextView)
 */
public final class ErrorLayoutBinding {

    @NonNull
    private final LinearLayout root;

    /** Retry button */
    @NonNull
    public final TextView btnRetry;

    /** Error message TextView */
    @NonNull
    public final TextView txtError;

    private ErrorLayoutBinding(
            @NonNull LinearLayout root,
            @NonNull TextView btnRetry,
            @NonNull TextView txtError) {
        this.root = root;
        this.btnRetry = btnRetry;
        this.txtError = txtError;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ErrorLayoutBinding bind(@NonNull View view) {
        int id;

        // btn_retry is cast to TextView, so any TextView subclass, such as a Button, satisfies it.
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

        // The root cast runs last, so a non-LinearLayout root is only reported after both children
        // were found.
        return new ErrorLayoutBinding(
                (LinearLayout) view,
                btnRetry,
                txtError);
    }
}
