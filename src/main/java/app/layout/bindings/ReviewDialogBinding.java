/*
 * Inflates or wraps the review dialog's view tree and exposes its cancel and review buttons.
 * inflate creates the tree detached, adds it to the parent if asked, and passes it to bind. bind
 * finds both buttons by id and throws if either is missing.
 */
package app.layout.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBindings;

import niamoro.coiffures_hommes.R;

/**
 * Views bound to the review_dialog layout
 */
public final class ReviewDialogBinding {
  private final LinearLayout root;

  /**
   * Cancel Button view
   */
  public final AppCompatButton cancelButton;

  /**
   * Review button view
   */
  public final AppCompatButton reviewButton;

  private ReviewDialogBinding(final LinearLayout root,
      final AppCompatButton cancelButton, final AppCompatButton reviewButton) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.reviewButton = reviewButton;
  }

  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Same as inflating with a null parent and no attachment.
   */
  public static ReviewDialogBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ReviewDialogBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.review_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReviewDialogBinding bind(final View rootView) {
    // id of the view being looked up, reported if it is missing
    int id = R.id.annuler;
    final AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
    if (cancelButton != null) {
      id = R.id.review;
      final AppCompatButton reviewButton = ViewBindings.findChildViewById(rootView, id);
      if (reviewButton != null) {
        // The root is cast to LinearLayout, so the dialog layout's top view must be one.
        return new ReviewDialogBinding((LinearLayout) rootView, cancelButton, reviewButton);
      }
    }
    final String missingId = rootView.getResources().getResourceName(id); throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
