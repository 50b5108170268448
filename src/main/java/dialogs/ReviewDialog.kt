package dialogs

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.preference.PreferenceManager
import app.ads.AppHelper
import app.layout.bindings.ReviewDialogBinding
import config.PreferenceKeys

/**
 * Asks for a rating in the store. Either choice stops the tip from coming back; rating also marks
 * the app as rated, so the in-app review is not asked for again.
 */
class ReviewDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ReviewDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // Written as soon as the dialog is created, before any choice. Closing it in any way keeps
        // the tip from returning.
        preferences.edit().putBoolean(AppHelper.REVIEW_SHOWN_KEY, false).apply()
        binding.reviewButton.setOnClickListener {
            preferences.edit().putBoolean(PreferenceKeys.ratedKey, true).apply()
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            dismiss()
        }
        binding.cancelButton.setOnClickListener { dismiss() }
    }
}
