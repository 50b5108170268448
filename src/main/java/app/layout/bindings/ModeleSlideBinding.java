/*
 * Binds one slide from modele_diapo_view: a LinearLayout root holding an AppCompatImageView
 * illustration and two included panels, an error panel and a loading indicator. inflate creates
 * the slide and calls bind. bind resolves error_layout, then illustration, then loading_layout,
 * handing each include to ErrorLayoutBinding.bind or LoadingIndicatorBinding.bind. Any missing
 * view, including one inside an include, throws before the binding is built.
 */
package app.layout.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import niamoro.coiffures_hommes.R;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for modele_diapo_view.xml (carousel slide item).
 *
 * Contains:
 * - illustration: AppCompatImageView (model slide image)
 * - errorLayout: included ErrorLayoutBinding
 * - loadingLayout: included LoadingIndicatorBinding
 */
public final class ModeleSlideBinding {

    @NonNull
    private final LinearLayout root;

    /** Model carousel slide image */
    @NonNull
    public final AppCompatImageView illustration;

    /** Error panel (included layout) */
    @NonNull
    public final ErrorLayoutBinding errorLayout;

    /** Loading indicator (included layout) */
    @NonNull
    public final LoadingIndicatorBinding loadingLayout;

    /**
     * Parameter order is errorLayout, illustration, loadingLayout, not the field declaration
     * order; bind passes them in this order.
     */
    private ModeleSlideBinding(
            @NonNull LinearLayout root,
            @NonNull ErrorLayoutBinding errorLayout,
            @NonNull AppCompatImageView illustration,
            @NonNull LoadingIndicatorBinding loadingLayout) {
        this.root = root;
        this.errorLayout = errorLayout;
        this.illustration = illustration;
        this.loadingLayout = loadingLayout;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ModeleSlideBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only lends layout params here; the inflated LinearLayout is returned. Attaching
        // below needs a non-null parent.
        View root = inflater.inflate(R.layout.modele_diapo_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ModeleSlideBinding bind(@NonNull View view) {
        int id;
        // The lookup result is kept as a plain View so the null check comes before the
        // AppCompatImageView cast.
        View illustrationView;
        AppCompatImageView illustration;

        // Bind included error layout
        View included = ViewBindings.findChildViewById(view, R.id.error_layout);
        if (included == null) {
            id = R.id.error_layout;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // The included error panel's root must be a LinearLayout with btn_retry and txt_error, or
        // ErrorLayoutBinding.bind throws with that inner id.
        ErrorLayoutBinding errorLayout = ErrorLayoutBinding.bind(included);

        illustrationView = ViewBindings.findChildViewById(view, R.id.illustration);
        if (illustrationView == null) {
            id = R.id.illustration;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // Past the null check, the cast can still throw ClassCastException if illustration is some
        // other image widget.
        illustration = (AppCompatImageView) illustrationView;

        // Bind included loading layout
        included = ViewBindings.findChildViewById(view, R.id.loading_layout);
        // included is reused for loading_layout. errorLayout already holds everything taken from
        // the earlier view.
        if (included == null) {
            id = R.id.loading_layout;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // loading_layout's root must be a LinearLayout, since LoadingIndicatorBinding.bind casts
        // it before its child lookups.
        LoadingIndicatorBinding loadingLayout = LoadingIndicatorBinding.bind(included);

        return new ModeleSlideBinding(
                (LinearLayout) view,
                errorLayout,
                illustration,
                loadingLayout);
    }
}
