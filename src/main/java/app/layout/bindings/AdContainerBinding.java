/*
 * Wraps an already inflated ad container view and looks up its AdView and FrameLayout children
 * once, so callers reach them through final fields. The only entry point is bind. It checks each
 * required child in turn and stops with a NullPointerException naming the missing id.
 * AppBarBinding calls it for its included main_content view.
 */
package app.layout.bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.AdView;

import niamoro.coiffures_hommes.R;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for the ad container layout (ConstraintLayout root).
 *
 * <p>Contains:
 * - adView: AdView
 * - fragment: FrameLayout (fragment container)
 */
public final class AdContainerBinding {

    @NonNull
    private final ConstraintLayout root;

    /** Google Ad View */
    @NonNull
    public final AdView adView;

    /** Fragment container */
    @NonNull
    public final FrameLayout fragment;

    private AdContainerBinding(
            @NonNull ConstraintLayout root,
            @NonNull AdView adView,
            @NonNull FrameLayout fragment) {
        this.root = root;
        this.adView = adView;
        this.fragment = fragment;
    }

    /**
     * view must be a ConstraintLayout with adView and fragment somewhere below it. Otherwise a
     * missing-id check or a cast throws before any binding object is built.
     */
    @NonNull
    public static AdContainerBinding bind(@NonNull View view) {
        int id;

        // Bind adView
        View adViewView = ViewBindings.findChildViewById(view, R.id.adView);
        if (adViewView == null) {
            id = R.id.adView;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The cast runs only after the null check, so a missing adView gives the named-id message.
        // A view of another type under this id throws ClassCastException instead.
        AdView adView = (AdView) adViewView;

        // Bind fragment
        FrameLayout fragment = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fragment);
        if (fragment == null) {
            id = R.id.fragment;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        return new AdContainerBinding(
                (ConstraintLayout) view,
                adView,
                fragment);
    }

}
