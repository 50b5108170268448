/*
 * Shows one selected model inside a ViewerFragment, under a toolbar titled with the chosen
 * category and above a collapsible AdMob banner. The category and model come from intent extras
 * keyed by the companion constants. The model number is copied into the fragment's arguments and
 * defaults to 1 when the extra is missing. The fragment is added only on a fresh start. The
 * banner's visibility follows Enabled states from ViewerModelsViewModel, and the Up arrow closes
 * the activity after its transition.
 */
package com.seldelix.appmodes.viewer

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.MenuProvider
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import app.layout.bindings.ViewerActivityBinding
import dagger.hilt.android.AndroidEntryPoint
import niamoro.coiffures_hommes.R

@AndroidEntryPoint
class ViewerActivity : Hilt_ViewerActivity() {
    private lateinit var mBinding: ViewerActivityBinding

    private val viewModel: ViewerModelsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ViewerActivityBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Returning false from onMenuItemSelected leaves item handling to onOptionsItemSelected.
        addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.viewer_menu, menu)
            }

            override fun onMenuItemSelected(item: MenuItem): Boolean {
                return false;
            }
        })
        setSupportActionBar(mBinding.contentView.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // When the extra is missing, the toolbar keeps its default title.
        intent?.extras?.getString(SELECTED_CATEGORY)?.let { category ->
            supportActionBar?.title = category
        }

        val fragment: ViewerFragment = ViewerFragment()
        val args=Bundle()
        args.putInt(
            SELECTED_MODEL,
            intent.getIntExtra(SELECTED_MODEL,1)
        )
        fragment.arguments = args
        // A recreated activity keeps the fragment that the system restored, with its page.
        if (savedInstanceState == null)
            supportFragmentManager.beginTransaction().replace(R.id.fragment,fragment).commit()

        val adBanner = mBinding.contentView.mainContent.adView
        // The "collapsible" extra set to "bottom" asks AdMob for a banner that collapses toward
        // the bottom edge.
        val extras = Bundle().also {
            it.putString("collapsible", "bottom")
        }
        val adRequest = AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java,extras)
            .build()
        adBanner.loadAd(adRequest)
        // Only Enabled states change anything. Each emission posts its own 10 ms delayed update to
        // the main looper, and updates posted with the same delay run in emission order.
        viewModel.uiState.observe(this) { state ->
            fun toggleAd() {
                when(state) {
                    is ViewerModelsViewModel.ToggleState.Enabled -> when(state.enabled) {
                        true -> mBinding.contentView.mainContent.adView.visibility = View.VISIBLE
                        else -> mBinding.contentView.mainContent.adView.visibility = View.INVISIBLE
                    }
                }
            }
            if (state is ViewerModelsViewModel.ToggleState.Enabled) {
                Handler(Looper.getMainLooper()).postDelayed({
                    toggleAd()
                },10)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            android.R.id.home -> {
                // finishAfterTransition lets any shared-element exit transition play before the
                // activity closes.
                finishAfterTransition()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object ViewerConstants {
        const val SELECTED_CATEGORY = "seldelix.modeafrique.viewer.SELECTED_CATEGORY"
        const val SELECTED_MODEL = "seldelix.modeafrique.viewer.SELECTED_MODEL"
    }

}
