/*
 * Drives the notes screen of MainActivity under Robolectric, against the API server that the
 * AppHost rule starts before each test. openNotes opens the screen by selecting the second home
 * tab and waits through host.runUntil. rate taps a star on the page being shown. server reads a
 * model back through the repository, so a test can see what a rating changed on the server. The
 * tests cover rating every model until none is left, the error view and its retry, a failed
 * rating, a recreated view, and an interstitial that fails to show. The first and last tests set
 * AdConfig.INSTANCE.interval back to 2, because that object is a single shared instance.
 */
package notes

import android.app.Activity
import android.app.Application
import android.app.ProgressDialog
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import apiserver.ApiServer
import app.ads.AdConfig
import app.ads.InterstitialAds
import app.repository.ModelRepositoryImpl
import app.sync.ApiClient
import app.sync.SyncRepository
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.tabs.TabLayout
import com.seldelix.appmodes.home.MainActivity
import com.seldelix.appmodes.models.SeldelixModel
import com.seldelix.appmodes.models.requests.ModeleRequest
import data.Result
import content.ContentType
import host.AppHost
import kotlinx.coroutines.runBlocking
import modules.DatabaseFactory
import modules.ModelDaoFactory
import niamoro.coiffures_hommes.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class NotesTest {
    /**
     * Before each test this rule starts the server and sets the API url property, and after the
     * test it stops the server; its runUntil advances the main looper, so every wait below depends
     * on it.
     */
    @get:Rule
    val host = AppHost()
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the repository is built only when a test first uses it, which is after the rule's
     * before() has run.
     */
    private val repository by lazy { ModelRepositoryImpl(app, ApiClient(app), SyncRepository(ModelDaoFactory.provide(DatabaseFactory.provide(app)))) }

    /**
     * Returns the activity and the root view of the fragment that the second tab puts in the home
     * fragment's main_content. Each wait is needed because the tab layout and the child fragment
     * appear only after the looper runs.
     */
    private fun openNotes(): Pair<MainActivity, View> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host.runUntil { main.findViewById<TabLayout>(R.id.tab_layaout) != null }
        main.requireViewById<TabLayout>(R.id.tab_layaout).getTabAt(1)!!.select()
        val home = main.supportFragmentManager.findFragmentById(R.id.fragment)!!
        // The safe cast keeps the wait going while main_content is empty or holds a fragment of
        // another type.
        host.runUntil { (home.childFragmentManager.findFragmentById(R.id.main_content) as? NotesFragment)?.view != null }
        return main to home.childFragmentManager.findFragmentById(R.id.main_content)!!.requireView()
    }

    /** Touches the rating bar of the page shown, at the given number of its five stars. */
    private fun rate(pager: ViewPager, stars: Int) {
        // The pager's children lie side by side, one pager width apart, so the shown page is the
        // child whose left edge equals currentItem × width: with a width of 480, item 2 starts at
        // 960.
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.left == pager.currentItem * pager.width }
        val bar = page.requireViewById<RatingBar>(R.id.rating)
        // Centre of the chosen fifth of the bar's inner width: with no padding and a width of 500,
        // 4 stars gives 500 × 3.5 / 5 = 350.
        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * (stars - 0.5f) / 5
        val now = SystemClock.uptimeMillis()
        // A down and an up at the same point and time make one tap.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            bar.onTouchEvent(MotionEvent.obtain(now, now, action, x, bar.height / 2f, 0))
    }

    /** The model as the server has it now (read through the session pages, not the rating cache). */
    private fun server(id: Int): SeldelixModel = runBlocking {
        (0..2).flatMap { (repository.fetchSessions(ModeleRequest().apply { page = it }) as Result.Success).data.listModels }.first { it.id == id }
    }

    @Test
    fun ratingEveryModelPostsReviewsPagesOnWithAnAdAndEndsOnNoMore() {
        // The test sets the interval up front because the dismissal of the interstitial later
        // changes it.
        AdConfig.INSTANCE.interval = 2
        val (main, root) = openNotes()
        val pager = root.requireViewById<ViewPager>(R.id.viewpager)
        assertTrue(host.runUntil { pager.visibility == View.VISIBLE && pager.childCount > 0 })
        assertEquals(app.getString(R.string.noter_menu), main.supportActionBar!!.title)
        assertEquals(10, pager.adapter!!.count)

        // The test takes the first cached REVIEWS model as the one on page 0, and reads its server
        // state before rating it.
        val first = (runBlocking { repository.loadCachedModels(ContentType.REVIEWS) } as Result.Success).data[0]
        val before = server(first.id)
        rate(pager, 4)
        // The progress dialog is already showing right after the tap, before the looper has run.
        assertTrue((ShadowDialog.getLatestDialog() as ProgressDialog).isShowing)
        assertTrue(host.runUntil { pager.currentItem == 1 })
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        val after = server(first.id)
        // One rating of 4 adds one review and 4 notes: for example 5 reviews and 17 notes become 6
        // and 21.
        assertEquals(before.nbReviews + 1, after.nbReviews)
        assertEquals(before.totalNotes + 4, after.totalNotes)

        // Pages 2 and 3 come after models 10 and 20, each with the pager shown again.
        for (shown in 1 until 24) {
            // After the first rating, models 1 to 23 are rated, so 24 models are rated in all.
            assertTrue("model $shown", host.runUntil { pager.visibility == View.VISIBLE && pager.currentItem == shown && pager.childCount > 0 })
            rate(pager, 3)
        }
        // Once the last model is rated, the no-more view replaces the pager.
        assertTrue(host.runUntil { root.requireViewById<View>(R.id.no_more_item).visibility == View.VISIBLE })
        assertEquals(listOf(24, View.GONE), listOf(pager.adapter!!.count, pager.visibility))
        // One of the two pages after the first showed the interstitial, whose dismissal widens the interval.
        assertEquals(3, AdConfig.INSTANCE.interval)
        // Restored so the other tests start from the same interval.
        AdConfig.INSTANCE.interval = 2
    }

    @Test
    fun retryOnTheErrorViewReloadsAndAFailedReviewShowsAMessage() {
        // The port is kept so that the restarted server answers at the address the app was given
        // in before().
        val port = host.server.port()
        // With the server stopped before the screen opens, the first load fails and the error view
        // shows.
        host.server.stop()
        val (_, root) = openNotes()
        val error = root.requireViewById<View>(R.id.error_layout)
        assertTrue(host.runUntil { error.visibility == View.VISIBLE })
        assertEquals(app.getString(R.string.message_connectivity), error.requireViewById<TextView>(R.id.txt_error).text.toString())

        // Assigned to host.server so that after() stops this new server.
        host.server = ApiServer(File("stubs/server"), port).start()
        error.requireViewById<View>(R.id.btn_retry).performClick()
        val pager = root.requireViewById<ViewPager>(R.id.viewpager)
        assertTrue(host.runUntil { pager.visibility == View.VISIBLE && pager.childCount > 0 })
        assertEquals(View.GONE, error.visibility)

        // With the server stopped again, the rating fails: the test expects a toast, no dialog
        // left open, and no move to the next page.
        host.server.stop()
        rate(pager, 2)
        assertTrue(host.runUntil { ShadowToast.getTextOfLatestToast() == app.getString(R.string.message_connectivity) })
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun aRecreatedViewGetsItsOwnPagerFromTheFirstPage() {
        val (main, root) = openNotes()
        assertTrue(host.runUntil { root.requireViewById<ViewPager>(R.id.viewpager).childCount > 0 })
        rate(root.requireViewById(R.id.viewpager), 4)
        assertTrue(host.runUntil { root.requireViewById<ViewPager>(R.id.viewpager).currentItem == 1 })
        val notes = main.supportFragmentManager.findFragmentById(R.id.fragment)!!.childFragmentManager.findFragmentById(R.id.main_content)!!
        // commitNow runs the detach and the attach at once, so the fragment's view is destroyed
        // and then built again before the next line.
        notes.parentFragmentManager.beginTransaction().detach(notes).commitNow()
        notes.parentFragmentManager.beginTransaction().attach(notes).commitNow()
        // The pager is looked up again because the old view is gone.
        val pager = notes.requireView().requireViewById<ViewPager>(R.id.viewpager)
        assertTrue(host.runUntil { pager.visibility == View.VISIBLE && pager.childCount > 0 })
        assertEquals(10, pager.adapter!!.count)
    }

    @Test
    fun anInterstitialThatFailsToShowIsDroppedAndANewOneLoads() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var shows = 0
        // The fake ad keeps the callback it is given, and every show reports a failure to show
        // through that callback.
        InterstitialAds.INSTANCE.setInterstitialAd(object : InterstitialAd() {
            var callback: FullScreenContentCallback? = null
            override fun setFullScreenContentCallback(callback: FullScreenContentCallback) { this.callback = callback }
            override fun show(activity: Activity) { shows++; callback!!.onAdFailedToShowFullScreenContent(AdError(0, "failed", "")) }
        })
        var completed = 0
        // Both requests must complete. Only one show is expected, so the second request finds no
        // ad to show.
        InterstitialAds.INSTANCE.showInterstitial(activity) { completed++ }
        InterstitialAds.INSTANCE.showInterstitial(activity) { completed++ }
        assertTrue(host.runUntil { completed == 2 })
        assertEquals(1, shows)
        // Puts the shared interval back, as the first test does.
        AdConfig.INSTANCE.interval = 2
    }
}
