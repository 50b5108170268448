/*
 * Opens ViewerActivity the way a tap in the home grid does, then checks paging, counters, likes,
 * sharing, a failed download and first-use dialogs. openViewer runs before each test: it builds
 * MainActivity, clicks the model at position 8 of the recent grid, and starts the viewer with the
 * intent that click produced. shown() reads the model on the current page from the adapter's
 * private items list. onServer() reads the same model's counters straight from the server, so each
 * action is checked both in the app and on the server.
 */
package com.seldelix.appmodes.viewer

import androidx.appcompat.app.AlertDialog
import android.app.ProgressDialog
import android.content.Intent
import android.widget.TextView
import android.view.View
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.ads.AdConfig
import app.ads.AppHelper
import app.ads.InterstitialAds
import app.recent.RecentModelsFragment
import app.request.RequestCache
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.seldelix.appmodes.home.HomeFragment
import com.seldelix.appmodes.home.MainActivity
import com.seldelix.appmodes.models.SeldelixModel
import dialogs.ReviewDialog
import dialogs.WelcomeDialog
import host.AppHost
import modules.DatabaseFactory
import niamoro.coiffures_hommes.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ViewerTest {
    @get:Rule
    val host = AppHost()
    /**
     * Kept so that a test can recreate the activity.
     */
    private lateinit var controller: ActivityController<ViewerActivity>
    private lateinit var viewer: ViewerActivity

    /** Opens the viewer from the recent models grid, as a tap on the model at that position does. */
    @Before
    fun openViewer() {
        // RequestCache.request is shared state, so it is cleared to keep one test's paging out of
        // the next.
        RequestCache.request = null
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host.settle()
        val home = main.supportFragmentManager.findFragmentById(R.id.fragment) as HomeFragment
        val grid = (home.childFragmentManager.findFragmentById(R.id.main_content) as RecentModelsFragment)
            .requireView().requireViewById<RecyclerView>(R.id.listModels)
        // The grid's first load gives 11 adapter items.
        host.runUntil { grid.adapter?.itemCount == 11 }
        // Scrolled first so that position 8 has a bound view holder to click.
        grid.scrollToPosition(8)
        host.settle()
        grid.findViewHolderForAdapterPosition(8)!!.itemView.performClick()
        val intent = shadowOf(main).nextStartedActivity
        controller = Robolectric.buildActivity(ViewerActivity::class.java, intent).setup()
        viewer = controller.get()
        // The viewer receives the first 10 models.
        host.runUntil { pager().adapter?.count == 10 }
        host.settle()
    }

    private fun pager() = viewer.requireViewById<ViewPager>(R.id.viewpager)

    /**
     * Reads the private items field by reflection; the cast fails if the current page holds
     * anything other than a SeldelixModel.
     */
    private fun shown() = (ViewerPagerAdapter::class.java.getDeclaredField("items")
        .apply { isAccessible = true }.get(pager().adapter) as List<*>)[pager().currentItem] as SeldelixModel

    /** The model's entry on the stand-in server, read as another client would. */
    private fun onServer(id: Int): JsonObject = (0..1).flatMap { page ->
        val connection = URL(host.server.baseUrl() + "session").openConnection() as HttpURLConnection
        // doOutput makes HttpURLConnection send a POST, whose body carries the page and order form
        // fields.
        connection.doOutput = true
        connection.outputStream.use { it.write("page=$page&order=popular".toByteArray()) }
        // Merges the models of pages 0 and 1 and takes the first with the id; first throws if
        // neither page holds it.
        JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject.getAsJsonArray("modeles").map { it.asJsonObject }
    }.first { it.get("id").asInt == id }

    @Test
    fun opensAtTheTappedModelWithTheCategoryTitleTheImageAndTheBanner() {
        // The viewer opens at the tapped position, 8.
        assertEquals(8, pager().currentItem)
        assertEquals(viewer.getString(R.string.aleatoires), viewer.supportActionBar?.title)
        host.runUntil { pager().getChildAt(0)?.findViewById<View>(R.id.illustration)?.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, viewer.requireViewById<View>(R.id.adView).visibility)
        viewer.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertTrue(viewer.isFinishing)
    }

    @Test
    fun aRecreatedViewerStaysAtThePageShown() {
        pager().currentItem = 5
        // After recreation the adapter reloads its 10 pages and page 5 is restored, not the 8 from
        // the intent.
        viewer = controller.recreate().get()
        assertTrue(host.runUntil { pager().adapter?.count == 10 })
        assertEquals(5, pager().currentItem)
    }

    @Test
    fun swipingCountsViewsAndTheLastPageLoadsTheNextPageOnceAndSometimesShowsAnAd() {
        AdConfig.INSTANCE.interval = 2
        // clickCount is static, hence the null receiver; starting it at 1 with an interval of 2
        // sets up the ad.
        InterstitialAds::class.java.getDeclaredField("clickCount").apply { isAccessible = true }.setInt(null, 1)
        // Page 9 is the last of the first 10, so showing it both counts a view and loads the next
        // page.
        pager().currentItem = 9
        val last = shown()
        assertTrue(host.runUntil { onServer(last.id).get("views").asString.toInt() == last.views.toInt() + 1 })
        host.runUntil { pager().adapter?.count == 20 }
        // 20 rather than 30 shows that the next page was loaded only once.
        assertEquals(20, pager().adapter?.count)
        // The shared request now points to page 2.
        assertEquals(2, RequestCache.request!!.page)
        // The second load since the last ad shows one, and a closed ad widens the interval.
        assertTrue(host.runUntil { AdConfig.INSTANCE.interval == 3 })
    }

    @Test
    fun likeSavesTheImageAndTheFavouriteAndUnlikeRemovesThem() {
        val model = shown()
        viewer.requireViewById<View>(R.id.floating_action_like).performClick()
        // Liking runs asynchronously, and the flag on the shown model turns true when it is done.
        host.runUntil { model.isLiked }
        // The image is saved under AfroMode in internal storage with the model's localName.
        val file = File(File(viewer.filesDir, "AfroMode"), model.localName)
        assertTrue(file.isFile)
        assertTrue(host.runUntil { favourites(model.id) == 1 })
        assertTrue(host.runUntil { onServer(model.id).get("favories").asInt == model.favories + 1 })

        // A second tap on a liked model asks for confirmation before anything is removed.
        viewer.requireViewById<View>(R.id.floating_action_like).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(host.runUntil { favourites(model.id) == 0 })
        assertFalse(model.isLiked)
        assertFalse(file.exists())
    }

    @Test
    fun shareAndOpenGoThroughTheFileProviderAndCountTheirUpdates() {
        val model = shown()
        viewer.requireViewById<View>(R.id.floating_action_share).performClick()
        var sent: Intent? = null
        host.runUntil { shadowOf(viewer).nextStartedActivity?.also { sent = it } != null }
        assertEquals(Intent.ACTION_SEND, sent!!.action)
        // Only the authority of the shared URI is compared.
        assertEquals("niamoro.coiffures_hommes.provider", (sent!!.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM))!!.authority)

        viewer.requireViewById<View>(R.id.floating_action_download).performClick()
        var opened: Intent? = null
        host.runUntil { shadowOf(viewer).nextStartedActivity?.also { opened = it } != null }
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        assertEquals("niamoro.coiffures_hommes.provider", opened!!.data!!.authority)
        // Share and download each raise their own counter on the server by one.
        assertTrue(host.runUntil { onServer(model.id).let { it.get("shares").asInt == model.shares + 1 && it.get("downloads").asInt == model.downloads + 1 } })
    }

    @Test
    fun aFailedDownloadDismissesTheProgressAndShowsTheFailure() {
        // Points the shown model's private lien at a file the server does not have, so the next
        // download fails.
        SeldelixModel::class.java.getDeclaredField("lien").apply { isAccessible = true }.set(shown(), "http://127.0.0.1:${host.server.port()}/files/missing.png")
        viewer.requireViewById<View>(R.id.floating_action_share).performClick()
        assertTrue(host.runUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true })
        assertEquals(viewer.getString(R.string.echec_message_share), ShadowDialog.getLatestDialog().requireViewById<TextView>(android.R.id.message).text.toString())
        // No progress dialog is left showing after the failure.
        assertTrue(ShadowDialog.getShownDialogs().filterIsInstance<ProgressDialog>().none { it.isShowing })
        assertEquals(null, shadowOf(viewer).nextStartedActivity)
    }

    @Test
    fun tipsShowTheWelcomeThenTheReviewDialogOnce() {
        host.runUntil { ShadowDialog.getLatestDialog() is WelcomeDialog }
        val preferences = PreferenceManager.getDefaultSharedPreferences(viewer)
        // Once the welcome dialog has shown, its key holds false.
        assertFalse(preferences.getBoolean(AppHelper.WELCOME_SHOWN_KEY, true))
        // Opening the viewer a second time brings the review dialog instead of the welcome.
        openViewer()
        host.runUntil { ShadowDialog.getLatestDialog() is ReviewDialog }
        assertFalse(preferences.getBoolean(AppHelper.REVIEW_SHOWN_KEY, true))
    }

    /**
     * Counts the rows in FAVORITE_MODELS for one model id, passing the id as a bound argument.
     */
    private fun favourites(id: Int) = DatabaseFactory.provide(viewer).openHelper.readableDatabase
        .query("SELECT COUNT(*) FROM FAVORITE_MODELS WHERE item_id = ?", arrayOf(id)).use { it.moveToFirst(); it.getInt(0) }
}
