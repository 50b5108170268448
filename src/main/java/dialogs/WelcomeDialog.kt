package dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.preference.PreferenceManager
import app.ads.AppHelper
import app.layout.bindings.SwipeInfoDialogBinding

/** Shown on the first view of a model: tells how to swipe between models. Shown once. */
class WelcomeDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = SwipeInfoDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Written on creation, so the tip counts as shown even if OK is never pressed.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean(AppHelper.WELCOME_SHOWN_KEY, false).apply()
        binding.okButton.setOnClickListener { dismiss() }
    }
}
