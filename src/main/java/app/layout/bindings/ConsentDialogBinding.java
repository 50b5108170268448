/*
 * Binds the consent dialog view and exposes its cancel and OK buttons and its message and title
 * texts as final fields. bind looks up the four children in a fixed order: cancel, OK, message,
 * title. It throws a NullPointerException naming the first id it cannot find, so a layout missing
 * several views reports only the earliest. Callers inflate the layout themselves and pass its root
 * to bind, and that root must be a ConstraintLayout.
 */
package app.layout.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import niamoro.coiffures_hommes.R;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for the consent dialog layout.
 */
public final class ConsentDialogBinding {

    @NonNull
    private final ConstraintLayout root;

    /**
     * Bound from consent_dialog_btn_cancel. The view must be an AppCompatButton or bind throws
     * ClassCastException.
     */
    @NonNull
    public final AppCompatButton consentCancelButton;
    /**
     * Bound from consent_dialog_btn_ok, with the same AppCompatButton type requirement.
     */
    @NonNull
    public final AppCompatButton consentOkButton;
    /**
     * Bound from consent_dialog_message; the view must be an AppCompatTextView.
     */
    @NonNull
    public final AppCompatTextView consentMessage;
    /**
     * Bound from consent_dialog_title, which is the last child bind checks.
     */
    @NonNull
    public final AppCompatTextView consentTitle;

    private ConsentDialogBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatButton consentCancelButton,
            @NonNull AppCompatButton consentOkButton,
            @NonNull AppCompatTextView consentMessage,
            @NonNull AppCompatTextView consentTitle) {
        this.root = root;
        this.consentCancelButton = consentCancelButton;
        this.consentOkButton = consentOkButton;
        this.consentMessage = consentMessage;
        this.consentTitle = consentTitle;
    }

    @NonNull
    public static ConsentDialogBinding bind(@NonNull View view) {
        // id is assigned only on a failure path, to build the message. getResourceName turns the
        // numeric id into its package:type/name form.
        int id;
        AppCompatButton consentCancelButton =
                (AppCompatButton) ViewBindings.findChildViewById(view, R.id.consent_dialog_btn_cancel);
        if (consentCancelButton == null) {
            id = R.id.consent_dialog_btn_cancel;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        AppCompatButton consentOkButton =
                (AppCompatButton) ViewBindings.findChildViewById(view, R.id.consent_dialog_btn_ok);
        if (consentOkButton == null) {
            id = R.id.consent_dialog_btn_ok;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        AppCompatTextView consentMessage =
                (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.consent_dialog_message);
        if (consentMessage == null) {
            id = R.id.consent_dialog_message;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }
        AppCompatTextView consentTitle =
                (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.consent_dialog_title);
        if (consentTitle == null) {
            id = R.id.consent_dialog_title;
            throw new NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        return new ConsentDialogBinding(
                (ConstraintLayout) view,
                consentCancelButton,
                consentOkButton,
                consentMessage,
                consentTitle);
    }
}
