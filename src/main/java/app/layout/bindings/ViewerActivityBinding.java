/*
 * Binds activity_viewer: a CoordinatorLayout root whose only bound child is the included
 * content_view, itself bound as an AppBarBinding. Through that chain a single bind reaches the
 * toolbar, adView and fragment container, each checked by its own class. inflate creates the
 * layout and calls bind; the one-argument form inflates with no parent and no attaching.
 */
package app.layout.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import niamoro.coiffures_hommes.R;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for activity_viewer.xml.
 * Corresponds to: layout/activity_viewer.xml
 *
 * <p>Contains:
 * - contentView: included AppBarBinding
 */
public final class ViewerActivityBinding {

    @NonNull
    private final CoordinatorLayout root;

    /** Included app bar layout (main content + toolbar) */
    @NonNull
    public final AppBarBinding contentView;

    private ViewerActivityBinding(
            @NonNull CoordinatorLayout root,
            @NonNull AppBarBinding contentView) {
        this.root = root;
        this.contentView = contentView;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static ViewerActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewerActivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false applies its layout params but returns the CoordinatorLayout
        // itself. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewerActivityBinding bind(@NonNull View view) {
        int id;

        // Bind included content_view
        View contentViewView = ViewBindings.findChildViewById(view, R.id.content_view);
        if (contentViewView == null) {
            id = R.id.content_view;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // content_view must be the root of an app bar include holding main_content and toolbar.
        // AppBarBinding.bind throws with the inner id if either is missing.
        AppBarBinding contentView = AppBarBinding.bind(contentViewView);

        // The root cast to CoordinatorLayout runs only after the nested bind has succeeded.
        return new ViewerActivityBinding(
                (CoordinatorLayout) view,
                contentView);
    }
}
