/*
 * Binds activity_loading: a ConstraintLayout root with an included error panel and a main_content
 * ConstraintLayout. The one-argument inflate forwards with no parent and no attaching. The
 * three-argument form inflates, optionally adds the root to parent, then calls bind. bind resolves
 * the included error_layout first and delegates its children to ErrorLayoutBinding.bind, then
 * looks up main_content. A fault in the error panel therefore surfaces before a missing
 * main_content.
 */
package app.layout.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import niamoro.coiffures_hommes.R;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for activity_loading.xml.
 * Corresponds to: layout/activity_loading.xml
 *
 * <p>Contains:
 * - errorLayout: included ErrorLayoutBinding
 * - mainContent: ConstraintLayout (main_content)
 */
public final class LoadingLayoutBinding {

    @NonNull
    private final ConstraintLayout root;

    /** Error panel (included layout) */
    @NonNull
    public final ErrorLayoutBinding errorLayout;

    /** Main content */
    @NonNull
    public final ConstraintLayout mainContent;

    private LoadingLayoutBinding(
            @NonNull ConstraintLayout root,
            @NonNull ErrorLayoutBinding errorLayout,
            @NonNull ConstraintLayout mainContent) {
        this.root = root;
        this.errorLayout = errorLayout;
        this.mainContent = mainContent;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * A null parent with attachToParent false means the root gets no parent layout params and is
     * not attached anywhere.
     */
    @NonNull
    public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflated ConstraintLayout is returned rather than parent, because the attach flag
        // passed to inflate is false.
        View root = inflater.inflate(R.layout.activity_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingLayoutBinding bind(@NonNull View view) {
        int id;

        // Bind included error_layout
        View errorLayoutView = ViewBindings.findChildViewById(view, R.id.error_layout);
        if (errorLayoutView == null) {
            id = R.id.error_layout;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // error_layout is the id of the include's root, which must be a LinearLayout containing
        // btn_retry and txt_error. ErrorLayoutBinding throws if either is absent.
        ErrorLayoutBinding errorLayout = ErrorLayoutBinding.bind(errorLayoutView);

        // Bind mainContent
        ConstraintLayout mainContent = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.main_content);
        // The lookup above casts main_content to ConstraintLayout. TabsLayoutBinding casts the
        // same id to FrameLayout, so the expected type follows the layout being bound.
        if (mainContent == null) {
            id = R.id.main_content;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        return new LoadingLayoutBinding(
                (ConstraintLayout) view,
                errorLayout,
                mainContent);
    }
}
