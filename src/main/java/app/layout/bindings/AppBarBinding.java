/*
 * Binds the app bar layout: a CoordinatorLayout holding a toolbar and an included content view,
 * which is itself bound as an AdContainerBinding. bind checks main_content first and hands that
 * subtree to AdContainerBinding.bind, then looks up the toolbar. A fault inside the included
 * content is therefore reported before a missing toolbar. MainActivityBinding and
 * ViewerActivityBinding both reach this class through their own included views.
 */
package app.layout.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import niamoro.coiffures_hommes.R;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for the app bar layout (CoordinatorLayout root).
 *
 * <p>Contains:
 * - mainContent: included AdContainerBinding
 * - toolbar: Toolbar
 */
public final class AppBarBinding {

    @NonNull
    private final CoordinatorLayout root;

    /** Main content: contains adView + fragment FrameLayout */
    @NonNull
    public final AdContainerBinding mainContent;

    /** Toolbar */
    @NonNull
    public final Toolbar toolbar;

    private AppBarBinding(
            @NonNull CoordinatorLayout root,
            @NonNull AdContainerBinding mainContent,
            @NonNull Toolbar toolbar) {
        this.root = root;
        this.mainContent = mainContent;
        this.toolbar = toolbar;
    }

    @NonNull
    public static AppBarBinding bind(@NonNull View view) {
        int id;

        // Bind included main content
        View mainContentView = ViewBindings.findChildViewById(view, R.id.main_content);
        if (mainContentView == null) {
            id = R.id.main_content;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // main_content must be a ConstraintLayout containing adView and fragment, because
        // AdContainerBinding.bind casts it and checks those ids. Any exception from there
        // propagates unchanged.
        AdContainerBinding mainContent = AdContainerBinding.bind(mainContentView);

        // Bind toolbar
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
        if (toolbar == null) {
            id = R.id.toolbar;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        return new AppBarBinding(
                (CoordinatorLayout) view,
                mainContent,
                toolbar);
    }
}
