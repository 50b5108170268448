package app.layout.bindings;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.seldelix.appmodes.home.notes.CustomViewPager;

import niamoro.coiffures_hommes.R;

/**
 * Views of a layout holding error, loading and no more item states and a view pager
 */
public final class ModelsPagerBinding {
  /**
   * Root view container
   */
  private final ConstraintLayout root;

  /**
   * Error layout view container
   */
  public final ErrorLayoutBinding errorState;

  /**
   * loading layout view container
   */
  public final LoadingIndicatorBinding loadingState;

  /**
   * No more item layout view container
   */
  public final ErrorStateBinding noMoreItem;

  /**
   * ViewPager of the layout
   */
  public final CustomViewPager viewPager;

  /**
   * The constructor does no checks; bind is the only caller and passes views it has already found.
   */
  private ModelsPagerBinding(final ConstraintLayout root,
      final ErrorLayoutBinding errorState,
      final LoadingIndicatorBinding loadingState,
      final ErrorStateBinding noMoreItem,
      final CustomViewPager viewPager) {
    this.root = root;
    this.errorState = errorState;
    this.loadingState = loadingState;
    this.noMoreItem = noMoreItem;
    this.viewPager = viewPager;
  }

  /**
   * Looks up each required child in a fixed order and throws on the first one missing, so the
   * error names only that view. The root must be a ConstraintLayout or the cast throws
   * ClassCastException.
   */
  public static ModelsPagerBinding bind(final View rootView) {
    // id of the view being looked up, reported if it is missing
    int id = R.id.error_layout;
    // The error, loading and no more item children are included layouts, so each is found as a
    // plain View and wrapped by its own binding.
    final View errorState = ViewBindings.findChildViewById(rootView, id);
    if (errorState != null) {
      final ErrorLayoutBinding binderrorState = ErrorLayoutBinding.bind(errorState);

      id = R.id.loading_layout;
      final View viewloadingState = ViewBindings.findChildViewById(rootView, id);
      if (viewloadingState != null) {
        final LoadingIndicatorBinding binderloadingState = LoadingIndicatorBinding.bind(viewloadingState);

        id = R.id.no_more_item;
        final View noMoreItemView = ViewBindings.findChildViewById(rootView, id);
        if (noMoreItemView != null) {
          final ErrorStateBinding binderNoMoreItem = ErrorStateBinding.bind(noMoreItemView);

          id = R.id.viewpager;
          final CustomViewPager viewPagerView = ViewBindings.findChildViewById(rootView, id);
          if (viewPagerView != null) {
            return new ModelsPagerBinding((ConstraintLayout) rootView, binderrorState, binderloadingState, binderNoMoreItem, viewPagerView);
          }
        }
      }
    }
    // Reached only when a lookup returned null; id still holds the id of that failed lookup.
    final String missingId = rootView.getResources().getResourceName(id); throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
