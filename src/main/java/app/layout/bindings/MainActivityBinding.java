/*
 * Binds activity_main: a DrawerLayout root holding an included app bar, a NavigationView and a
 * developper_name TextView. inflate creates the layout and calls bind, which resolves children in
 * a set order. It binds the appbar include first, whose toolbar and nested main content are bound
 * by AppBarBinding and AdContainerBinding. It then binds developper_name, casts the root and
 * finally finds nav_view. The first missing or mistyped view stops binding with an exception, so
 * no partly built object is returned.
 */
package app.layout.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import niamoro.coiffures_hommes.R;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for activity_main.xml.
 * Corresponds to: layout/activity_main.xml
 *
 * <p>Contains:
 * - drawer: the root DrawerLayout
 * - appBar: included AppBarBinding
 * - navView: NavigationView
 * - developerName: TextView
 */
public final class MainActivityBinding {

    @NonNull
    private final DrawerLayout root;

    /** Included app bar layout */
    @NonNull
    public final AppBarBinding appBar;

    /** Navigation drawer */
    @NonNull
    public final DrawerLayout drawer;

    /** Navigation view */
    @NonNull
    public final NavigationView navView;

    /** Developer name text. */
    @NonNull
    public final TextView developerName;

    /**
     * Parameter order differs from field order: developerName comes before drawer, and root and
     * drawer receive the same DrawerLayout.
     */
    private MainActivityBinding(
            @NonNull DrawerLayout root,
            @NonNull AppBarBinding appBar,
            @NonNull TextView developerName,
            @NonNull DrawerLayout drawer,
            @NonNull NavigationView navView) {
        this.root = root;
        this.appBar = appBar;
        this.developerName = developerName;
        this.drawer = drawer;
        this.navView = navView;
    }

    @NonNull
    public DrawerLayout getRoot() {
        return root;
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainActivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false keeps parent's layout params while returning the DrawerLayout
        // itself. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainActivityBinding bind(@NonNull View view) {
        int id;

        // Bind included app bar
        View appBarView = ViewBindings.findChildViewById(view, R.id.appbar);
        if (appBarView == null) {
            id = R.id.appbar;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        // A missing view inside the app bar, such as toolbar or adView, throws from the nested
        // bind call with that inner id, not appbar.
        AppBarBinding appBar = AppBarBinding.bind(appBarView);

        // Developer name (TextView).
        TextView developerName = (TextView) ViewBindings.findChildViewById(view, R.id.developper_name);
        if (developerName == null) {
            id = R.id.developper_name;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // Bind NavigationView
        DrawerLayout drawer = (DrawerLayout) view;
        // The root is cast to DrawerLayout just above this lookup, so a wrong root type throws
        // ClassCastException even if nav_view exists.
        NavigationView navView = (NavigationView) ViewBindings.findChildViewById(view, R.id.nav_view);
        if (navView == null) {
            id = R.id.nav_view;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // drawer fills both the root and drawer parameters, so getRoot() and the drawer field
        // return one object.
        return new MainActivityBinding(
                drawer,
                appBar,
                developerName,
                drawer,
                navView);
    }
}
