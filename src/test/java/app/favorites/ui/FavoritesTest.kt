/*
 * Drives the favourites screen from the main activity's drawer under Robolectric, using the app's
 * real repository and database. It first checks the empty state. It then stores four favourites
 * plus a local bitmap for one of them, and checks that pausing and resuming the activity reloads
 * the list. Finally it reopens the screen and checks the grid, each row's image and that a tap
 * opens FavoritesActivity at the tapped position. host provides the server and runUntil, which
 * drives the app until a condition holds and returns whether it did.
 */
package app.favorites.ui

import android.app.Application
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.AppHelper
import app.repository.ModelRepositoryImpl
import app.sync.ApiClient
import app.sync.SyncRepository
import com.google.android.material.navigation.NavigationView
import com.seldelix.appmodes.home.MainActivity
import com.seldelix.appmodes.models.SeldelixModel
import com.seldelix.appmodes.models.requests.ModeleRequest
import content.ContentType
import data.Result
import host.AppHost
import kotlinx.coroutines.runBlocking
import modules.DatabaseFactory
import modules.ModelDaoFactory
import niamoro.coiffures_hommes.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.seldelix.appmodes.favories_viewer.FavoritesActivity

@RunWith(RobolectricTestRunner::class)
class FavoritesTest {
    @get:Rule
    val host = AppHost()
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun drawerItemShowsTheEmptyStateThenTheStoredFavourites() {
        // setup() takes the activity through create, start and resume, so the drawer and its first
        // fragment exist.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val nav = main.requireViewById<NavigationView>(R.id.nav_view)
        // Selecting the drawer item puts a new fragment in R.id.fragment. The identity check waits
        // for that new instance to be resumed, so the returned view is never the old fragment's,
        // even when the same screen is reopened.
        fun open(): View {
            val before = main.supportFragmentManager.findFragmentById(R.id.fragment)
            main.onNavigationItemSelected(nav.menu.findItem(R.id.nav_favories))
            host.runUntil { main.supportFragmentManager.findFragmentById(R.id.fragment).let { it !== before && it?.isResumed == true } }
            return main.supportFragmentManager.findFragmentById(R.id.fragment)!!.requireView()
        }

        var view = open()
        // At this point nothing has been saved as a favourite, so the screen settles on the empty
        // view rather than the list.
        assertTrue(host.runUntil { view.requireViewById<View>(R.id.empty_view).visibility == View.VISIBLE })
        assertEquals(app.getString(R.string.menu_favories), main.supportActionBar!!.title)
        assertEquals(R.id.nav_favories, nav.checkedItem!!.itemId)
        assertEquals(app.getString(R.string.empty_list), view.requireViewById<TextView>(R.id.empty_view).text.toString())
        assertEquals(View.GONE, view.requireViewById<View>(R.id.error_layout).visibility)

        // Built the way the app builds it, on the app's database, so whatever it saves is what the
        // screen reads.
        val repository = ModelRepositoryImpl(app, ApiClient(app), SyncRepository(ModelDaoFactory.provide(DatabaseFactory.provide(app))))
        val saved = runBlocking {
            // Takes the first four models of the first session page and saves each as a favourite;
            // those four are the rows expected later.
            val page = (repository.fetchSessions(ModeleRequest()) as Result.Success).data.listModels.take(4)
            page.forEach { repository.saveModel(it, ContentType.FAVORITES) }
            page
        }
        // A 7×5 bitmap saved under the first model's localName. Its width of 7 later shows that
        // this row's image came from the local file.
        AppHelper.saveBitmapLocally(app, Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888), saved[0].localName)
        // Coming back to the same screen reloads it: the favourites replace the empty view.
        controller.pause().resume()
        // Waits for the reload triggered by resuming to fill the adapter with the four stored
        // favourites.
        assertTrue(host.runUntil { view.requireViewById<RecyclerView>(R.id.listModels).adapter!!.itemCount == 4 })
        assertEquals(View.GONE, view.requireViewById<View>(R.id.empty_view).visibility)

        view = open()
        val list = view.requireViewById<RecyclerView>(R.id.listModels)
        // Waiting for four laid-out children, not only four adapter items, makes
        // findViewHolderForAdapterPosition return a holder for every position below.
        host.runUntil { list.adapter!!.itemCount == 4 && list.childCount == 4 }
        assertEquals(3, (list.layoutManager as GridLayoutManager).spanCount)
        assertEquals(View.VISIBLE, list.visibility)
        // Keys each row's ImageView by the model id of the adapter item at that position, so the
        // checks do not depend on the store's order.
        val images = (0 until 4).associate {
            ((list.adapter as FavoritesAdapter).items[it].data as SeldelixModel).id to
                list.findViewHolderForAdapterPosition(it)!!.itemView.requireViewById<ImageView>(R.id.image_modele)
        }
        assertEquals(saved.map { it.id }.toSet(), images.keys)
        assertEquals(7, (images[saved[0].id]!!.drawable as BitmapDrawable).bitmap.width)
        // The other three rows have no local file, so their images arrive later; the wait ends
        // once each shows a drawable.
        assertTrue(host.runUntil { saved.drop(1).all { images[it.id]!!.drawable != null } })

        // Tapping position 2 must start FavoritesActivity with that position as its extra, so the
        // viewer can open at the tapped model.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(FavoritesActivity::class.java.name, next.component!!.className)
        assertEquals(2, next.getIntExtra(FavoritesActivity.SELECTED_MODEL_FAVORITES, -1))
    }
}
