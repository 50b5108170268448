/*
 * Binds a tabs screen: a ConstraintLayout root with a FrameLayout main_content and a TabLayout.
 * bind is the only factory. It checks main_content, then tab_layaout, and throws a
 * NullPointerException naming the first missing id before casting the root.
 */
package app.layout.bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.tabs.TabLayout;

import niamoro.coiffures_hommes.R;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for the tabs layout (ConstraintLayout root).
 *
 * <p>Contains:
 * - mainContent: FrameLayout (tab container)
 * - tabLayout: TabLayout (tab bar)
 */
public final class TabsLayoutBinding {

    @NonNull
    private final ConstraintLayout root;

    /** Tab container (FrameLayout) */
    @NonNull
    public final FrameLayout mainContent;

    /** Tab bar (TabLayout) */
    @NonNull
    public final TabLayout tabLayout;

    private TabsLayoutBinding(
            @NonNull ConstraintLayout root,
            @NonNull FrameLayout mainContent,
            @NonNull TabLayout tabLayout) {
        this.root = root;
        this.mainContent = mainContent;
        this.tabLayout = tabLayout;
    }

    /**
     * view must be the root of the tabs layout itself; both child lookups search below it.
     */
    @NonNull
    public static TabsLayoutBinding bind(@NonNull View view) {
        int id;

        // Bind mainContent (FrameLayout)
        FrameLayout mainContent = (FrameLayout) ViewBindings.findChildViewById(view, R.id.main_content);
        // main_content is cast to FrameLayout in this layout. LoadingLayoutBinding casts the same
        // id to ConstraintLayout, so binding the wrong layout here throws ClassCastException.
        if (mainContent == null) {
            id = R.id.main_content;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // Bind tabLayout (TabLayout)
        TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.tab_layaout);
        // tab_layaout must be a material TabLayout or the cast above throws ClassCastException.
        if (tabLayout == null) {
            id = R.id.tab_layaout;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        return new TabsLayoutBinding(
                (ConstraintLayout) view,
                mainContent,
                tabLayout);
    }
}
