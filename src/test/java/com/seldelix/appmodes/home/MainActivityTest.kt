/*
 * Drives MainActivity under Robolectric through its drawer, back presses, home tabs, dialogs and
 * options menu. It checks which fragment sits in the main container and which activity or dialog
 * each action starts. Every test begins with start(), which resumes the activity and settles the
 * AppHost rule. Drawer choices go through select() and are read back with screen(). Each later
 * action whose effect arrives asynchronously is followed by host.settle() or host.runUntil.
 */
package com.seldelix.appmodes.home

import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ModelsAdapter
import app.ads.AppHelper
import app.recent.RecentModelsFragment
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import com.seldelix.appmodes.models.SeldelixModel
import com.seldelix.appmodes.videos.VideosActivity
import config.PreferenceKeys
import dialogs.ConsentDialog
import dialogs.ReviewDialog
import host.AppHost
import infos.InfoFragment
import niamoro.coiffures_hommes.R
import notes.NotesFragment
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.fakes.RoboMenuItem
import androidx.drawerlayout.widget.DrawerLayout

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * A fresh AppHost for each test; its settle and runUntil calls are how each test waits for
     * queued and background work.
     */
    @get:Rule
    val host = AppHost()

    /**
     * setup() takes the activity through create, start and resume, and the settle then lets the
     * home screen's first load run before any assertion.
     */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { host.settle() }

    private fun MainActivity.screen() = supportFragmentManager.findFragmentById(R.id.fragment)

    /**
     * Hands the drawer's own menu item straight to the selection listener, so the checked state
     * and the fragment swap follow a tap's path without opening the drawer.
     */
    private fun MainActivity.select(item: Int) =
        onNavigationItemSelected(requireViewById<NavigationView>(R.id.nav_view).menu.findItem(item))

    @Test
    fun titleFollowsEventBusAndTheBannerHidesWhileTheDrawerIsOpen() {
        val main = start()
        val banner = main.requireViewById<View>(R.id.adView)
        val drawer = main.requireViewById<DrawerLayout>(R.id.drawer_layout)
        // The condition never holds, so this wait runs to its bound instead of stopping early.
        host.runUntil(30) { false }

        // A String posted on the default EventBus becomes the action bar title.
        EventBus.getDefault().post("Un titre")
        assertEquals("Un titre", main.supportActionBar?.title)
        assertEquals(View.VISIBLE, banner.visibility)
        // Opened without animation; the banner hides only after pending work has run.
        drawer.openDrawer(Gravity.START, false)
        host.settle()
        assertEquals(View.GONE, banner.visibility)
        drawer.closeDrawer(Gravity.START, false)
        host.settle()
        assertEquals(View.VISIBLE, banner.visibility)
    }

    @Test
    fun backClosesTheDrawerThenReturnsHomeThenLeaves() {
        val main = start()
        val drawer = main.requireViewById<DrawerLayout>(R.id.drawer_layout)
        main.select(R.id.nav_infos)
        host.settle()
        drawer.openDrawer(Gravity.START, false)
        host.settle()

        main.onBackPressed()
        // The drawer settles on draw passes, which Robolectric does not run by itself.
        assertTrue(host.runUntil { drawer.computeScroll(); !drawer.isDrawerOpen(Gravity.START) })
        // That back press only closed the drawer, so the info screen is still shown.
        assertTrue(main.screen() is InfoFragment)
        main.onBackPressed()
        host.settle()
        assertTrue(main.screen() is HomeFragment)
        // At home, back has no screen left to return to, so only the third press finishes.
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun drawerItemsOpenTheirScreensAndTheCheckedItemFollows() {
        val main = start()
        val nav = main.requireViewById<NavigationView>(R.id.nav_view)
        // With UserMessagingPlatform.StandInConfig at its defaults, the privacy item is hidden.
        assertFalse(nav.menu.findItem(R.id.nav_privacy).isVisible)

        main.select(R.id.nav_favories)
        host.settle()
        assertTrue(main.screen() is app.favorites.ui.FavoritesFragment)
        assertEquals(R.id.nav_favories, nav.checkedItem?.itemId)
        main.select(R.id.nav_infos)
        host.settle()
        assertTrue(main.screen() is InfoFragment)
        assertEquals(R.id.nav_infos, nav.checkedItem?.itemId)
        main.select(R.id.nav_home)
        host.settle()
        assertEquals(R.id.nav_home, nav.checkedItem?.itemId)

        main.select(R.id.nav_more_apps)
        // This item starts a store search for the developer name instead of swapping a fragment,
        // so the check reads the started intent.
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://search?q=pub:" + main.getString(R.string.developer_name), store.dataString)
        main.select(R.id.nav_reviews)
        // No settle is needed here, because the review dialog is already shown when the selection
        // call returns.
        assertTrue(ShadowDialog.getLatestDialog() is ReviewDialog)
    }

    @Test
    fun privacyItemShowsOnlyWhenRequiredAndItsFormErrorShowsTheConsentDialog() {
        // These must be set before start(), because the privacy item's visibility is decided while
        // the activity starts up.
        UserMessagingPlatform.StandInConfig.privacyOptionsStatus = ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED
        UserMessagingPlatform.StandInConfig.formError = FormError(1, "form")
        val main = start()
        assertTrue(main.requireViewById<NavigationView>(R.id.nav_view).menu.findItem(R.id.nav_privacy).isVisible)

        main.select(R.id.nav_privacy)
        // The consent dialog arrives through a fragment transaction, so the test waits for its
        // tag.
        host.runUntil { main.supportFragmentManager.findFragmentByTag("consent_dialog") != null }
        assertTrue(main.supportFragmentManager.findFragmentByTag("consent_dialog") is ConsentDialog)
    }

    @Test
    fun reviewDialogChoicesStoreTheirFlagsAndOpenTheStore() {
        val main = start()
        val preferences = PreferenceManager.getDefaultSharedPreferences(main)
        main.onOptionsItemSelected(RoboMenuItem(R.id.action_review))
        val dialog = ShadowDialog.getLatestDialog() as ReviewDialog
        // Reading with a default of true shows that false was actually written when the dialog
        // appeared.
        assertFalse(preferences.getBoolean(AppHelper.REVIEW_SHOWN_KEY, true))

        dialog.requireViewById<View>(R.id.review).performClick()
        assertTrue(preferences.getBoolean(PreferenceKeys.ratedKey, false))
        // The store page is started from the application context, so it is read from the
        // application's shadow.
        assertEquals("market://details?id=" + main.packageName, shadowOf(main.application).nextStartedActivity.dataString)
        assertFalse(dialog.isShowing)

        main.onOptionsItemSelected(RoboMenuItem(R.id.action_review))
        val later = ShadowDialog.getLatestDialog() as ReviewDialog
        later.requireViewById<View>(R.id.annuler).performClick()
        assertFalse(later.isShowing)
        assertEquals(null, shadowOf(main.application).nextStartedActivity)
    }

    /** The ids of the models that the home list shows once its page has loaded. */
    private fun shownModels(home: HomeFragment): List<Int> {
        val list = home.childFragmentManager.findFragmentById(R.id.main_content)!!.requireView().requireViewById<RecyclerView>(R.id.listModels)
        host.runUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // mapNotNull drops list items whose data is not a SeldelixModel, so only model ids are
        // compared.
        return (list.adapter as ModelsAdapter).items.mapNotNull { (it.data as? SeldelixModel)?.id }
    }

    @Test
    fun homeTabsShowRecentModelsTheRatingScreenAndStartTheVideos() {
        val main = start()
        val home = main.screen() as HomeFragment
        val tabs = main.requireViewById<TabLayout>(R.id.tab_layaout)
        assertTrue(home.childFragmentManager.findFragmentById(R.id.main_content) is RecentModelsFragment)
        val firstPage = shownModels(home)
        assertEquals(10, firstPage.size)

        tabs.getTabAt(1)!!.select()
        host.settle()
        assertTrue(home.childFragmentManager.findFragmentById(R.id.main_content) is NotesFragment)
        tabs.getTabAt(0)!!.select()
        host.settle()
        val recent = home.childFragmentManager.findFragmentById(R.id.main_content)
        // Selecting the tab that is already selected still builds a new fragment, as the identity
        // check below shows.
        tabs.getTabAt(0)!!.select()
        host.settle()
        assertTrue(home.childFragmentManager.findFragmentById(R.id.main_content).let { it is RecentModelsFragment && it !== recent })
        // A newly built list starts again from the first page of the first category.
        assertEquals(firstPage, shownModels(home))

        tabs.getTabAt(2)!!.select()
        // The third tab starts VideosActivity rather than swapping a fragment, so the intent is
        // read without settling.
        assertEquals(VideosActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }
}
