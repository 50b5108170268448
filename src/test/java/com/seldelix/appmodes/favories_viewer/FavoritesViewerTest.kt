/*
 * Opens FavoritesActivity on favourites stored through the app's repository, against the server at
 * host. The tests check that the pager starts at the requested position and that each page shown
 * raises that model's view counter on the server. Share and download ask for storage permission
 * through Dexter, and a refusal leads to the app's settings page; once granted, each sends a
 * provider image URI and raises its counter. Removing favourites with the like button empties both
 * the store and the pager. counter re-reads the first session page for each check, so it sees the
 * server's current values.
 */
package com.seldelix.appmodes.favories_viewer

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import app.repository.ModelRepositoryImpl
import app.sync.ApiClient
import app.sync.SyncRepository
import com.karumi.dexter.DexterActivity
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
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FavoritesViewerTest {
    @get:Rule
    val host = AppHost()
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * lazy builds the repository on first use inside a test, after the rule's setup has run,
     * rather than when the class is constructed.
     */
    private val repository by lazy { ModelRepositoryImpl(app, ApiClient(app), SyncRepository(ModelDaoFactory.provide(DatabaseFactory.provide(app)))) }

    /** Stores n favourites and returns them in the store's order. */
    private fun favourites(n: Int): List<SeldelixModel> = runBlocking {
        (repository.fetchSessions(ModeleRequest()) as Result.Success).data.listModels.take(n)
            .forEach { repository.saveModel(it, ContentType.FAVORITES) }
        (repository.loadCachedModels(ContentType.FAVORITES) as Result.Success).data
    }

    /** The model's counter as the server has it now. */
    private fun counter(id: Int, type: String): Int = runBlocking {
        // Each call fetches the first session page again, and first throws if the id is not on
        // that page.
        val m = (repository.fetchSessions(ModeleRequest()) as Result.Success).data.listModels.first { it.id == id }
        // Only views, shares and downloads map to a counter; any other type fails at !!.
        mapOf("views" to m.views.toInt(), "shares" to m.shares, "downloads" to m.downloads)[type]!!
    }

    private fun open(position: Int): Pair<FavoritesActivity, ViewPager> {
        val intent = Intent(app, FavoritesActivity::class.java).putExtra(FavoritesActivity.SELECTED_MODEL_FAVORITES, position)
        val activity = Robolectric.buildActivity(FavoritesActivity::class.java, intent).setup().get()
        val pager = activity.requireViewById<ViewPager>(R.id.viewpager)
        // The pager gets its adapter only after the favourites have loaded, so the tests wait for
        // it before reading counts or pages.
        host.runUntil { pager.adapter != null }
        return activity to pager
    }

    @Test
    fun pagerOpensAtTheTappedFavouriteAndCountsEachPageShown() {
        val models = favourites(3)
        val before = models.map { counter(it.id, "views") }
        val (activity, pager) = open(1)

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment)!!
        // The fragment receives the tapped position in its arguments, the same value as the
        // pager's starting item.
        assertEquals(1, fragment.requireArguments().getInt(FavoritesActivity.SELECTED_MODEL_FAVORITES))
        assertEquals(3, pager.adapter!!.count)
        assertEquals(1, pager.currentItem)
        // Showing page 1 raises its views at least once. Moving to page 2 raises that model's
        // views by exactly one, and page 0, never shown, keeps its count.
        assertTrue(host.runUntil { counter(models[1].id, "views") > before[1] })
        pager.currentItem = 2
        assertTrue(host.runUntil { counter(models[2].id, "views") == before[2] + 1 })
        assertEquals(before[0], counter(models[0].id, "views"))
    }

    @Test
    fun shareAndDownloadAskForStorageAndARefusalOffersTheSettings() {
        val model = favourites(1)[0]
        val (activity, _) = open(0)
        val shadow = shadowOf(activity)

        activity.requireViewById<View>(R.id.floating_action_share).performClick()
        // Dexter asks for permissions in its own activity, which is built here from the started
        // intent so that its request can be answered.
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, shadow.nextStartedActivity).setup().get()
        val asked = shadowOf(dexter).lastRequestedPermission
        // Drops the next queued started activity, so the later wait reads the settings intent
        // rather than an earlier one.
        shadow.nextStartedActivity
        // Denies every permission Dexter asked for, which makes the app show its dialog offering
        // the settings page.
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        host.runUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var settings: Intent? = null
        host.runUntil { shadow.nextStartedActivity?.also { settings = it } != null }
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings!!.action)
        // The positive button opens this app's details page in the system settings.
        assertEquals(Uri.fromParts("package", app.packageName, null), settings!!.data)

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Share sends the image with ACTION_SEND and download views it with ACTION_VIEW. Both put
        // a URI under the app's provider authority in EXTRA_STREAM, and the view intent also sets
        // it as its data.
        for ((button, action, type) in listOf(
            Triple(R.id.floating_action_share, Intent.ACTION_SEND, "shares"),
            Triple(R.id.floating_action_download, Intent.ACTION_VIEW, "downloads"))) {
            val count = counter(model.id, type)
            activity.requireViewById<View>(button).performClick()
            var sent: Intent? = null
            host.runUntil { shadow.nextStartedActivity?.also { sent = it } != null }
            val uri = sent!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
            assertEquals(action, sent!!.action)
            assertEquals("niamoro.coiffures_hommes.provider", uri.authority)
            if (action == Intent.ACTION_VIEW) assertEquals(uri, sent!!.data)
            assertEquals("image/*", sent!!.type)
            // Each action must raise its own counter on the server by exactly one.
            assertTrue(host.runUntil { counter(model.id, type) == count + 1 })
        }
    }

    @Test
    fun removingFavouritesEmptiesTheStoreAndThePager() {
        val models = favourites(2)
        val (activity, pager) = open(1)
        val stored = { (runBlocking { repository.loadCachedModels(ContentType.FAVORITES) } as Result.Success).data.map { it.id } }
        // Confirming a removal on the current page leaves one favourite and then none. The store
        // then holds the first left models, the pager has left pages, and the confirmation text
        // appears in the window.
        for (left in listOf(1, 0)) {
            activity.requireViewById<View>(R.id.floating_action_like).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            assertTrue(host.runUntil { stored() == models.take(left).map { it.id } &&
                activity.window.decorView.texts().contains(app.getString(R.string.retrait_confirmation)) })
            assertEquals(left, pager.adapter!!.count)
        }
        // With none left, the like button has nothing to remove.
        val last = ShadowDialog.getLatestDialog()
        activity.requireViewById<View>(R.id.floating_action_like).performClick()
        // The latest dialog is unchanged, which shows that no removal dialog opened.
        assertSame(last, ShadowDialog.getLatestDialog())
    }

    /**
     * Collects the text of every TextView in the view tree, depth first, so the test can find the
     * confirmation message wherever the window shows it.
     */
    private fun View.texts(): List<String> =
        if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).texts() } else listOfNotNull((this as? TextView)?.text?.toString())
}
