/*
 * Binds fragment_viewer: a ConstraintLayout root holding a ViewPager, a floating_action_menu
 * LinearLayoutCompat and three FloatingActionButtons for download, like and share. inflate creates
 * the view, adds it to parent when asked, then calls bind. bind resolves download, like, menu,
 * share and viewpager in that order, each with a null check that throws a NullPointerException
 * naming the id, and casts the root last. Callers reach each control through a final field and the
 * root through getRoot.
 */
package app.layout.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import niamoro.coiffures_hommes.R;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for fragment_viewer.xml (ConstraintLayout root).
 * Corresponds to: layout/fragment_viewer.xml
 *
 * <p>Contains:
 * - downloadButton: download FAB
 * - likeButton: like FAB
 * - menuLayout: floating_action_menu (LinearLayoutCompat)
 * - shareButton: share FAB
 * - viewPager: ViewPager
 */
public final class ViewerFragmentBinding {

    @NonNull
    private final ConstraintLayout root;

    /** Download FAB */
    @NonNull
    public final FloatingActionButton downloadButton;

    /** Like FAB */
    @NonNull
    public final FloatingActionButton likeButton;

    /** Floating action menu */
    @NonNull
    public final LinearLayoutCompat menuLayout;

    /** Share FAB */
    @NonNull
    public final FloatingActionButton shareButton;

    /** ViewPager */
    @NonNull
    public final ViewPager viewPager;

    private ViewerFragmentBinding(
            @NonNull ConstraintLayout root,
            @NonNull FloatingActionButton downloadButton,
            @NonNull FloatingActionButton likeButton,
            @NonNull LinearLayoutCompat menuLayout,
            @NonNull FloatingActionButton shareButton,
            @NonNull ViewPager viewPager) {
        this.root = root;
        this.downloadButton = downloadButton;
        this.likeButton = likeButton;
        this.menuLayout = menuLayout;
        this.shareButton = shareButton;
        this.viewPager = viewPager;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * With attachToParent true, parent must be non-null because the new root is added to it
     * through addView.
     */
    @NonNull
    public static ViewerFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false gives the root parent's layout params yet returns the inflated
        // ConstraintLayout, which bind needs.
        View root = inflater.inflate(R.layout.fragment_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewerFragmentBinding bind(@NonNull View view) {
        // id is written only just before a throw, so that getResourceName can put the entry name
        // in the message.
        int id;

        // Bind download button
        FloatingActionButton downloadButton = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.floating_action_download);
        // Each check below fires only if findChildViewById found nothing under view. A view
        // present under the id but of a different class throws ClassCastException from the cast
        // instead.
        if (downloadButton == null) {
            id = R.id.floating_action_download;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // Bind like button
        FloatingActionButton likeButton = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.floating_action_like);
        if (likeButton == null) {
            id = R.id.floating_action_like;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // Bind menu layout
        LinearLayoutCompat menuLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.floating_action_menu);
        // The buttons are found from view, not from menuLayout, so bind does not depend on whether
        // they sit inside the menu container.
        if (menuLayout == null) {
            id = R.id.floating_action_menu;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // Bind share button
        FloatingActionButton shareButton = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.floating_action_share);
        if (shareButton == null) {
            id = R.id.floating_action_share;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // Bind viewPager
        ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, R.id.viewpager);
        // viewpager must be an androidx ViewPager; a ViewPager2 under that id fails the cast.
        if (viewPager == null) {
            id = R.id.viewpager;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // Arguments follow the constructor order download, like, menu, share, viewPager. Three of
        // them are the same FloatingActionButton type, so swapping them would compile but wire the
        // wrong controls.
        return new ViewerFragmentBinding(
                (ConstraintLayout) view,
                downloadButton,
                likeButton,
                menuLayout,
                shareButton,
                viewPager);
    }
}
