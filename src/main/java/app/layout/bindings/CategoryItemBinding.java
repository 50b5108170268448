/*
 * Binds one category list row: a ConstraintLayout whose single bound child is the cat_name
 * TextView. inflate creates the row from category_modele and passes it to bind, which checks the
 * child exists and wraps the root.
 */
package app.layout.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import niamoro.coiffures_hommes.R;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for category_modele.xml (category list item).
 * Corresponds to: layout/category_modele.xml
 */
public final class CategoryItemBinding {

    @NonNull
    private final ConstraintLayout root;

    /** Category name text */
    @NonNull
    public final TextView catName;

    private CategoryItemBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView catName) {
        this.root = root;
        this.catName = catName;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CategoryItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes the call return the row itself rather than
        // parent, while parent still supplies layout params. Attaching is done separately below.
        View root = inflater.inflate(R.layout.category_modele, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoryItemBinding bind(@NonNull View view) {
        int id;
        TextView catName = (TextView) ViewBindings.findChildViewById(view, R.id.cat_name);
        if (catName == null) {
            id = R.id.cat_name;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        return new CategoryItemBinding(
                (ConstraintLayout) view,
                catName);
    }
}
