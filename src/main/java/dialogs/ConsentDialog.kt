/*
 * A dialog fragment that cannot be cancelled and has two buttons, each dismissing the dialog
 * before running its callback: OK runs retry, Cancel runs exit.
 */
package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.layout.bindings.ConsentDialogBinding
import niamoro.coiffures_hommes.R

/** Tells that the app needs the user's consent: OK asks again, Cancel leaves. */
class ConsentDialog(private val retry: () -> Unit, private val exit: () -> Unit) : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Back presses and outside taps are ignored, so the two buttons are the only way out.
        isCancelable = false
        val view = inflater.inflate(R.layout.consent_dialog, container, false)
        val binding = ConsentDialogBinding.bind(view)
        binding.consentOkButton.setOnClickListener {
            dismiss()
            retry()
        }
        binding.consentCancelButton.setOnClickListener {
            dismiss()
            exit()
        }
        return view
    }
}
