/*
 * Wraps one video item's view tree: an error sub-layout, a loading sub-layout and a VideoView.
 * inflate builds the tree without attaching it, adds it to the parent on request, and calls bind.
 * bind resolves the three children in order, wrapping the two included layouts in their own
 * bindings. It throws on the first missing child.
 */
package app.layout.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import niamoro.coiffures_hommes.R;

/**
 * Videos view item
 */
public final class VideoItemViewBinding {
  /**
   * parent layout
   */
  private final ConstraintLayout root;

  /**
   * Error layout view
   */
  public final ErrorLayoutBinding errorState;

  /**
   * loading layout view
   */
  public final LoadingIndicatorBinding loadingState;

  /**
   * Video view for displaying videos
   */
  public final VideoView videoView;

  private VideoItemViewBinding(final ConstraintLayout root,
      final ErrorLayoutBinding errorState,
      final LoadingIndicatorBinding loadingState, final VideoView videoView) {
    this.root = root;
    this.errorState = errorState;
    this.loadingState = loadingState;
    this.videoView = videoView;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static VideoItemViewBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.video_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Worked case: if video_view is absent, error_layout and loading_view have already been bound,
   * id holds video_view, and the exception message names it.
   */
  public static VideoItemViewBinding bind(final View rootView) {
    // id of the view being looked up, reported if it is missing
    int id = R.id.error_layout;
    final View errorLayout = ViewBindings.findChildViewById(rootView, id);
    if (errorLayout != null) {
      final ErrorLayoutBinding binderErrorLayout = ErrorLayoutBinding.bind(errorLayout);

      id = R.id.loading_view;
      final View loadingViewView = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewView != null) {
        final LoadingIndicatorBinding binderLoadingView = LoadingIndicatorBinding.bind(loadingViewView);

        id = R.id.video_view;
        final VideoView videoViewView = ViewBindings.findChildViewById(rootView, id);
        if (videoViewView != null) {
          // The root is cast to ConstraintLayout, so this binding requires the item layout's top
          // view to be one.
          return new VideoItemViewBinding((ConstraintLayout) rootView, binderErrorLayout, binderLoadingView, videoViewView);
        }
      }
    }
    final String missingId = rootView.getResources().getResourceName(id); throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
