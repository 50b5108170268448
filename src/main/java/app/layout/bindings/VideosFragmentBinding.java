/*
 * Binds the videos_fragment screen: an error container and its nested error layout, a floating
 * menu with download, like and share buttons, loading and no more item layouts, and a ViewPager2.
 * inflate inflates the layout detached, attaches it to the parent when asked, and hands the root
 * to bind. bind resolves the nine children one at a time in a fixed order and constructs the
 * binding only once all are non-null. The first missing child ends the chain with an exception
 * naming it. Only error_lyt is wrapped in a sub-binding; the others stay as plain widgets.
 */
package app.layout.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import niamoro.coiffures_hommes.R;

/**
 * Views related to the videos_fragment view
 */
public final class VideosFragmentBinding {
  /**
   * Videos fragment layout that uses ConstraintLayout as base
   */
  private final ConstraintLayout root;

  /**
   * Include layout view
   */
  public final LinearLayout errorLayout;

  /**
   * Error layout view
   */
  public final ErrorLayoutBinding errorStateView;

  /**
   * FloatingActionButton for download action
   */
  public final FloatingActionButton downloadButton;

  /**
   * FloatingActionButton for like action
   */
  public final FloatingActionButton likeButton;

  /**
   * Layout for the floatingActionMenu
   */
  public final LinearLayoutCompat menuLayout;

  /**
   * FloatingActionButton for share action
   */
  public final FloatingActionButton shareButton;

  /**
   * Loading layout
   */
  public final LinearLayout loadingView;

  /**
   * Layout to show if there is no more item
   */
  public final LinearLayout noMoreItem;

  /**
   * ViewPager2 of the layout
   */
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, where each argument has already been checked
   * non-null.
   */
  private VideosFragmentBinding(final ConstraintLayout root,
      final LinearLayout errorLayout, final ErrorLayoutBinding errorStateView,
      final FloatingActionButton downloadButton,
      final FloatingActionButton likeButton,
      final LinearLayoutCompat menuLayout,
      final FloatingActionButton shareButton, final LinearLayout loadingView,
      final LinearLayout noMoreItem, final ViewPager2 viewPager) {
    this.root = root;
    this.errorLayout = errorLayout;
    this.errorStateView = errorStateView;
    this.downloadButton = downloadButton;
    this.likeButton = likeButton;
    this.menuLayout = menuLayout;
    this.shareButton = shareButton;
    this.loadingView = loadingView;
    this.noMoreItem = noMoreItem;
    this.viewPager = viewPager;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static VideosFragmentBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind expects;
    // attaching is done separately below.
    final View root = inflater.inflate(R.layout.videos_fragment, parent, false);
    if (attachToParent) {
      // A null parent here raises NullPointerException when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideosFragmentBinding bind(final View rootView) {
    // id of the view being looked up, reported if it is missing
    int id = R.id.error_layout;
    // error_layout is kept as a raw LinearLayout, while the separate error_lyt child below is the
    // one wrapped in ErrorLayoutBinding.
    final LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
    if (errorLayout != null) {
      id = R.id.error_lyt;
      final View errorStateView = ViewBindings.findChildViewById(rootView, id);
      if (errorStateView != null) {
        final ErrorLayoutBinding binderstateView = ErrorLayoutBinding.bind(errorStateView);

        id = R.id.floating_action_download;
        final FloatingActionButton downloadButtonView = ViewBindings.findChildViewById(rootView, id);
        if (downloadButtonView != null) {

          id = R.id.floating_action_like;
          final FloatingActionButton likeButtonView = ViewBindings.findChildViewById(rootView, id);
          if (likeButtonView != null) {

            id = R.id.floating_action_menu;
            final LinearLayoutCompat menuLayoutView = ViewBindings.findChildViewById(rootView, id);
            if (menuLayoutView != null) {

              id = R.id.floating_action_share;
              final FloatingActionButton shareButtonView = ViewBindings.findChildViewById(rootView, id);
              if (shareButtonView != null) {

                id = R.id.loading_view;
                // Loading and no more item are held as plain LinearLayouts, not sub-bindings, so
                // their inner views are not exposed.
                final LinearLayout loadingViewView = ViewBindings.findChildViewById(rootView, id);
                if (loadingViewView != null) {

                  id = R.id.no_more_item;
                  final LinearLayout noMoreItemView = ViewBindings.findChildViewById(rootView, id);
                  if (noMoreItemView != null) {

                    // The pager id comes last. For example, if only pager is missing, all eight
                    // earlier lookups succeed, id is pager, and the message names it.
                    id = R.id.pager;
                    final ViewPager2 viewPagerView = ViewBindings.findChildViewById(rootView, id);
                    if (viewPagerView != null) {
                      // The root is cast to ConstraintLayout, so a layout with another top-level
                      // type fails here with ClassCastException.
                      return new VideosFragmentBinding((ConstraintLayout) rootView, errorLayout, binderstateView, downloadButtonView, likeButtonView, menuLayoutView, shareButtonView, loadingViewView, noMoreItemView, viewPagerView);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    final String missingId = rootView.getResources().getResourceName(id); throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
