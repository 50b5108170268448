/*
 * Binds the infos layout. inflate creates it from R.layout.infos, and bind wraps its LinearLayout
 * root together with the developper_name child, also a LinearLayout. A missing child produces a
 * NullPointerException naming developper_name before any binding object exists.
 */
package app.layout.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import niamoro.coiffures_hommes.R;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for infos.xml (developer info layout).
 * Corresponds to: layout/infos.xml
 *
 * <p>Contains:
 * - developerName: LinearLayout child with ID developper_name
 */
public final class InfosBinding {

    @NonNull
    private final LinearLayout root;

    /** Developer name container (developper_name) */
    @NonNull
    public final LinearLayout developerName;

    private InfosBinding(
            @NonNull LinearLayout root,
            @NonNull LinearLayout developerName) {
        this.root = root;
        this.developerName = developerName;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static InfosBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent only provides layout params here. The inflated LinearLayout itself is returned,
        // and attaching is left to the check below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.infos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfosBinding bind(@NonNull View view) {
        int id;
        // MainActivityBinding casts the same id to TextView. Here it must be a LinearLayout, so
        // each layout decides which widget carries the id.
        LinearLayout developerName = (LinearLayout) ViewBindings.findChildViewById(view, R.id.developper_name);
        if (developerName == null) {
            id = R.id.developper_name;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return new InfosBinding(
                (LinearLayout) view,
                developerName);
    }
}
