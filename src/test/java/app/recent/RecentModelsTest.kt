/*
 * Exercises the recent-models list that the home fragment embeds, against the server that host
 * runs. Before each test the shared request in RequestCache is cleared and the home screen is
 * rebuilt. The test then waits for a first page of ten models plus a load-more row. click scrolls
 * a list to a position before tapping it or one of its child views. The tests cover category tabs,
 * paging to the end, error and empty views, opening the viewer, and when an in-app review is
 * requested.
 */
package app.recent

import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import app.request.RequestCache
import apiserver.ApiServer
import com.seldelix.appmodes.home.HomeFragment
import com.seldelix.appmodes.home.MainActivity
import com.seldelix.appmodes.models.SeldelixModel
import com.seldelix.appmodes.viewer.ViewerActivity
import config.PreferenceKeys
import host.AppHost
import items.ListItem
import niamoro.coiffures_hommes.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RecentModelsTest {
    @get:Rule
    val host = AppHost()
    private lateinit var main: MainActivity
    private lateinit var recent: RecentModelsFragment

    @Before
    fun openHome() {
        // RequestCache.request outlives a single activity, so it is cleared here. Otherwise page
        // numbers left by an earlier test would carry into this one.
        RequestCache.request = null
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host.settle()
        val home = main.supportFragmentManager.findFragmentById(R.id.fragment) as HomeFragment
        recent = home.childFragmentManager.findFragmentById(R.id.main_content) as RecentModelsFragment
        // 11 items means ten models (view type 0) plus the load-more row (view type 1).
        host.runUntil { list(R.id.listModels).adapter?.itemCount == 11 }
    }

    private fun list(id: Int) = recent.requireView().requireViewById<RecyclerView>(id)

    private fun models() = (list(R.id.listModels).adapter as app.adapters.ModelsAdapter).items

    /**
     * Scrolling first makes the row have a view holder. With view left at View.NO_ID, the whole
     * row is clicked; otherwise the child with that id is clicked.
     */
    private fun click(id: Int, position: Int, view: Int = View.NO_ID) {
        list(id).scrollToPosition(position)
        host.settle()
        val row = list(id).findViewHolderForAdapterPosition(position)!!.itemView
        (if (view == View.NO_ID) row else row.requireViewById(view)).performClick()
        host.settle()
    }

    @Test
    fun categoriesSelectTheRequestRefreshTheSessionLoadThePageAndSetTheTitle() {
        val names = (0 until 4).map { (list(R.id.listCategories).adapter as CategoryTabAdapter).items[it].data as data.CategoryModel }.map { it.name }
        assertEquals(listOf(R.string.aleatoires, R.string.menu_recent, R.string.mieux_noter, R.string.populaires).map(main::getString), names)
        // The first page ends in a single load-more row after its ten models.
        assertEquals(listOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1), models().map(ListItem::viewType))
        assertEquals(1, RequestCache.request!!.page)

        // Tab 3 is the populaires category. Selecting it keeps page 1 but orders the models by
        // views, highest first.
        click(R.id.listCategories, 3)
        host.runUntil { RequestCache.request!!.page == 1 }

        assertEquals(main.getString(R.string.populaires), main.supportActionBar?.title)
        val views = models().filter { it.viewType == 0 }.map { (it.data as SeldelixModel).views.toInt() }
        assertEquals(views.sortedDescending(), views)
        assertEquals(1, RequestCache.request!!.page)
        assertEquals(10, views.size)
    }

    @Test
    fun theLastRowLoadsTheNextPageAndTheOneAfterTheEndIsTheLast() {
        // Row 10 is the load-more row of page 1. Page 2 appends ten more models and a new
        // load-more row, which is then at position 20.
        click(R.id.listModels, 10, R.id.load_more_btn)
        host.runUntil { models().size > 11 }
        assertEquals(20, models().count { it.viewType == 0 })
        assertEquals(1, models().last().viewType)
        assertEquals(2, RequestCache.request!!.page)

        click(R.id.listModels, 20, R.id.load_more_btn)
        host.runUntil { models().size > 21 }
        // Page 3 adds the remaining 4 models, for 24 in all (10 + 10 + 4). Because nothing is left
        // to load, the last row is a model and there is no load-more row.
        assertEquals(24, models().count { it.viewType == 0 })
        assertEquals(0, models().last().viewType)
        assertEquals(3, RequestCache.request!!.page)
    }

    @Test
    fun errorsShowTheErrorViewWhoseRetryReloadsAndAnEmptyAnswerTheEmptyView() {
        // The port is kept so that the restarted server answers at the same address the app
        // already uses.
        val port = host.server.port()
        host.server.stop()
        // With the server stopped, selecting tab 1 fails and shows the error layout with the
        // connectivity message.
        click(R.id.listCategories, 1)
        val error = recent.requireView().requireViewById<View>(R.id.error_layout)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(main.getString(R.string.message_connectivity), error.requireViewById<TextView>(R.id.txt_error).text.toString())

        // Restarted from the same stub directory, so the retry button reloads the ten-model first
        // page.
        host.server = ApiServer(File("stubs/server"), port).start()
        error.requireViewById<View>(R.id.btn_retry).performClick()
        host.settle()
        assertEquals(10, models().count { it.viewType == 0 })

        // Page 5 lies past the three pages that hold the 24 models, so the server answers with
        // nothing and the empty view appears.
        RequestCache.request!!.page = 5
        error.requireViewById<View>(R.id.btn_retry).performClick()
        host.settle()
        assertEquals(View.VISIBLE, recent.requireView().requireViewById<View>(R.id.empty_view).visibility)
    }

    @Test
    fun aTappedModelOpensTheViewerAtItsPositionWithTheCategoryAsTitle() {
        // Row 4 is tapped in the default first category, so the viewer receives position 4 and the
        // aleatoires title.
        click(R.id.listModels, 4)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ViewerActivity::class.java.name, intent.component?.className)
        assertEquals(4, intent.getIntExtra(ViewerActivity.SELECTED_MODEL, -1))
        assertEquals(main.getString(R.string.aleatoires), intent.getStringExtra(ViewerActivity.SELECTED_CATEGORY))
    }

    /** Opens the home screen again as a new process would, with these stored values, and counts the requests that reach the Play review library. */
    private fun reviewRequests(launchCount: Int, rated: Boolean): Int {
        // isFirstLoad is static, as setBoolean(null, …) shows. It is set back to true so that the
        // rebuilt home screen behaves as on a first load.
        RecentModelsFragment::class.java.getDeclaredField("isFirstLoad").apply { isAccessible = true }.setBoolean(null, true)
        ShadowLog.reset()
        // commit() writes synchronously, so the new launch count and rated flag are in place
        // before the screen reads them.
        PreferenceManager.getDefaultSharedPreferences(main).edit()
            .putInt(PreferenceKeys.launchCountKey, launchCount).putBoolean(PreferenceKeys.ratedKey, rated).commit()
        openHome()
        host.settle()
        // Each request that reaches the review library leaves a PlayCore log line naming
        // requestInAppReview, so counting those lines counts the requests.
        return ShadowLog.getLogsForTag("PlayCore").count { it.msg.contains("requestInAppReview") }
    }

    /** With no Play Store here, the real library answers each request with a failure, and logs it. */
    @Test
    fun theReviewIsRequestedFromTheThirdLaunchUntilRated() {
        // A third launch without a rating asks once. A second launch does not ask, and neither
        // does a fifth launch once the app is rated.
        assertEquals(1, reviewRequests(3, false))
        assertEquals(0, reviewRequests(2, false))
        assertEquals(0, reviewRequests(5, true))
    }
}
