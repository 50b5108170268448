/*
 * Creates or wraps the offline dialog's view tree and exposes its one button. Both inflate
 * overloads inflate the layout without attaching it, add the root to the parent if asked, then
 * pass it to bind. bind looks up the button and throws if it is absent.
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
 * Views related to the offline_info_dialog layout
 */
public final class OfflineInfoDialogBinding {
  private final LinearLayout root;

  /**
   * Ok button AppCompat button view
   */
  public final AppCompatButton okButton;

  private OfflineInfoDialogBinding(final LinearLayout root,
      final AppCompatButton okButton) {
    this.root = root;
    this.okButton = okButton;
  }

  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no parent layout params.
   */
  public static OfflineInfoDialogBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static OfflineInfoDialogBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.offline_info_dialog, parent, false);
    if (attachToParent) {
      // Attaching here rather than through inflate keeps bind working on the layout root, not the
      // parent; parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static OfflineInfoDialogBinding bind(final View rootView) {
    final int id = R.id.ok;
    final AppCompatButton okButton = ViewBindings.findChildViewById(rootView, id);
    if (okButton != null) {
      return new OfflineInfoDialogBinding((LinearLayout) rootView, okButton);
    }
    // Reports the missing id by its resource name in a NullPointerException.
    final String missingId = rootView.getResources().getResourceName(id); throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
