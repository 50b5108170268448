/*
 * Inflates or wraps the swipe info dialog's layout and exposes its ok button. inflate creates the
 * tree detached and attaches it if asked, then bind finds the button or throws.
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
 * Views related to the swipe_info_dialog
 */
public final class SwipeInfoDialogBinding {
  private final LinearLayout root;

  /**
   * Ok button view
   */
  public final AppCompatButton okButton;

  private SwipeInfoDialogBinding(final LinearLayout root,
      final AppCompatButton okButton) {
    this.root = root;
    this.okButton = okButton;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static SwipeInfoDialogBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SwipeInfoDialogBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.swipe_info_dialog, parent, false);
    // parent is dereferenced only here, so a null parent is accepted only when attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SwipeInfoDialogBinding bind(final View rootView) {
    final int id = R.id.ok;
    final AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
    if (okButton != null) {
      return new SwipeInfoDialogBinding((LinearLayout) rootView, okButton);
    }
    // getResourceName turns the ok id into its full resource name for the NullPointerException
    // message.
    final String missingId = rootView.getResources().getResourceName(id); throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
