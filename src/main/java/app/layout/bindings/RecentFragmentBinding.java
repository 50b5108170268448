/*
 * Binds the recent_fragment view tree: the empty text, the error and loading sub-layouts and two
 * recycler lists. inflate builds the tree detached, attaches it if asked, and hands the root to
 * bind. bind checks each required child in a fixed order and stops at the first missing one. The
 * nested error and loading views are wrapped in their own binding classes, so callers reach their
 * inner views through those objects. All fields are final and set once in the private constructor,
 * which only bind calls.
 */
package app.layout.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import niamoro.coiffures_hommes.R;

/**
 * Views related to the recent_fragment layout
 */
public final class RecentFragmentBinding {
  /**
   * Root view container
   */
  private final ConstraintLayout root;

  /**
   * Empty view
   */
  public final TextView emptyView;

  /**
   * Error layout view container
   */
  public final ErrorLayoutBinding errorState;

  /**
   * RecyclerView which contains list of categories item
   */
  public final RecyclerView listCategories;

  /**
   * RecyclerView which contains list of model item
   */
  public final RecyclerView listModels;

  /**
   * loading layout view container
   */
  public final LoadingIndicatorBinding loadingState;

  private RecentFragmentBinding(final ConstraintLayout root,
      final TextView emptyView, final ErrorLayoutBinding errorState,
      final RecyclerView listCategories, final RecyclerView listModels,
      final LoadingIndicatorBinding loadingState) {
    this.root = root;
    this.emptyView = emptyView;
    this.errorState = errorState;
    this.listCategories = listCategories;
    this.listModels = listModels;
    this.loadingState = loadingState;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static RecentFragmentBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Passing false and attaching afterwards means the inflater returns the layout root rather
    // than the parent, so bind receives the right view; parent must be non-null when
    // attachToParent is true.
    final View root = inflater.inflate(R.layout.recent_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step overwrites id before its lookup, so on failure id holds the first missing child. For
   * example, if listModels is absent the error names listModels, and loading_layout is never
   * checked.
   */
  public static RecentFragmentBinding bind(final View rootView) {
    // id of the view being looked up, reported if it is missing
    int id = R.id.empty_view;
    final TextView emptyView = ViewBindings.findChildViewById(rootView, id);
    if (emptyView != null) {
      id = R.id.error_layout;
      final View errorStateView = ViewBindings.findChildViewById(rootView, id);
      if (errorStateView != null) {
        final ErrorLayoutBinding binderErrorState = ErrorLayoutBinding.bind(errorStateView);

         id = R.id.listCategories;
         final RecyclerView listCategoriesView = ViewBindings.findChildViewById(rootView, id);
         if (listCategoriesView != null) {

           id = R.id.listModels;
           final RecyclerView listModelsView = ViewBindings.findChildViewById(rootView, id);
           if (listModelsView != null) {

             id = R.id.loading_layout;
             final View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
             if (loadingLayoutView != null) {
               final LoadingIndicatorBinding binderloadingLayout = LoadingIndicatorBinding.bind(loadingLayoutView);
               // rootView is cast to ConstraintLayout, so a root of another type raises
               // ClassCastException.
               return new RecentFragmentBinding((ConstraintLayout) rootView, emptyView, binderErrorState, listCategoriesView, listModelsView, binderloadingLayout);
             }
           }
         }
      }
    }
    final String missingId = rootView.getResources().getResourceName(id); throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
