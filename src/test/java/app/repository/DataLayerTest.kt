/*
 * Checks the model, video and user repositories against the server that host runs and the app's
 * Room database, with each repository built as the app builds it. The tests cover session caching
 * with liked flags, favourites, posting reviews and counters, user creation, video paging and
 * files, error messages, and the absence of a stored uid from OkHttp's log output. data() unwraps
 * a Result.Success, so any Result.Error fails the test at the cast.
 */
package app.repository

import android.app.Application
import androidx.preference.PreferenceManager
import app.sync.ApiClient
import app.sync.SyncRepository
import com.seldelix.appmodes.models.requests.CreateUserRQ
import com.seldelix.appmodes.models.requests.ModeleRequest
import com.seldelix.appmodes.models.requests.ReviewModelRQ
import com.seldelix.appmodes.models.requests.UpdateRQ
import com.seldelix.appmodes.models.requests.VideosRQ
import config.PreferenceKeys
import content.ContentType
import data.Result
import host.AppHost
import kotlinx.coroutines.runBlocking
import loadingrepository.LoadingRepository
import modules.DatabaseFactory
import modules.ModelDaoFactory
import modules.VideoDaoFactory
import niamoro.coiffures_hommes.R
import notesource.NoteSourceImpl
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import videorepository.VideoRepositoryImpl
import videosource.VideoLocalSource
import videosource.VideoSourceImpl
import java.io.File
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/** The repositories as AppComponent joins them, against the stand-in API server and Room. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    @get:Rule
    val host = AppHost()
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun models() = ModelRepositoryImpl(app, ApiClient(app), SyncRepository(ModelDaoFactory.provide(DatabaseFactory.provide(app))))

    private fun videos() = VideoRepositoryImpl(app, VideoSourceImpl(app), VideoLocalSource(VideoDaoFactory.provide(DatabaseFactory.provide(app))))

    /**
     * A Result.Error fails here with a ClassCastException, so each successful call is also an
     * assertion.
     */
    private fun <T> Result<T>.data() = (this as Result.Success<T>).data

    @Test
    fun sessionPageIsCachedWithLikedFlagsFromTheFavourites() = runBlocking {
        val repository = models()
        // Popular order sorts by views, highest first, as the zipWithNext check confirms.
        val first = repository.fetchSessions(ModeleRequest().apply { setOrder("popular") }).data()
        repository.saveModel(first.listModels[1], ContentType.FAVORITES)

        // The session cache keeps both fetched pages in fetch order. Only the model saved as a
        // favourite carries the liked flag.
        val second = repository.fetchSessions(ModeleRequest().apply { setOrder("popular"); page = 1 }).data()
        val cached = repository.loadCachedModels(ContentType.SESSION).data()

        // 24 models in total, served ten per page.
        assertEquals(24, first.total)
        assertEquals(10, first.listModels.size)
        assertTrue(first.listModels.zipWithNext().all { (a, b) -> a.views.toInt() >= b.views.toInt() })
        assertEquals((first.listModels + second.listModels).map { it.id }, cached.map { it.id })
        assertEquals(listOf(first.listModels[1].id), cached.filter { it.isLiked }.map { it.id })
    }

    @Test
    fun favouritesAreAddedListedAndRemoved() = runBlocking {
        val repository = models()
        val page = repository.fetchSessions(ModeleRequest()).data().listModels
        repository.saveModel(page[0], ContentType.FAVORITES)
        repository.saveModel(page[2], ContentType.FAVORITES)
        // Saving page[0] a second time does not add a duplicate. Instead the list reads page[2]
        // then page[0]; for example, saves of 0, 2, 0 give [2, 0].
        repository.saveModel(page[0], ContentType.FAVORITES)

        val favourites = repository.loadCachedModels(ContentType.FAVORITES).data()
        // favourites was read before this removal, so it still holds both models, while the fresh
        // read after it holds only page[2].
        repository.removeModels(listOf(page[0]), ContentType.FAVORITES)

        assertEquals(listOf(page[2].id, page[0].id), favourites.map { it.id })
        assertTrue(favourites.all { it.isLiked })
        assertEquals(listOf(page[2].id), repository.loadCachedModels(ContentType.FAVORITES).data().map { it.id })
    }

    @Test
    fun reviewsCountersUsersAndStartContentReachTheServer() = runBlocking {
        val repository = models()
        // Loading session and review content fills both caches; the first cached review model is
        // the one whose counters are checked.
        repository.loadContent(ContentType.SESSION)
        repository.loadContent(ContentType.REVIEWS)
        val model = repository.loadCachedModels(ContentType.REVIEWS).data()[0]

        // A note of 4 and one view update should raise totalNotes by 4, nbReviews by 1 and views
        // by 1 on the server's next answer.
        repository.postReview(ReviewModelRQ().apply { setId(model.id); setNote(4f) }).data()
        repository.checkUpdate(UpdateRQ().apply { setId(model.id); setType("views") }).data()
        val user = LoadingRepository(NoteSourceImpl(app), app).createUser(CreateUserRQ()).data()
        val reviewed = repository.fetchModels(ModeleRequest()).data()
            .listModels.first { it.id == model.id }

        assertEquals(10, repository.loadCachedModels(ContentType.SESSION).data().size)
        assertEquals(model.views.toInt() + 1, reviewed.views.toInt())
        assertEquals(model.nbReviews + 1, reviewed.nbReviews)
        assertEquals(model.totalNotes + 4, reviewed.totalNotes)
        assertFalse(user.userId.isNullOrEmpty())
    }

    @Test
    fun videosArePagedAndFetchedById() = runBlocking {
        val repository = videos()
        // Videos come 20 per page: 24 videos give pages of 20, 4 and 0.
        val first = repository.getVideos(VideosRQ()).data()
        val second = repository.getVideos(VideosRQ().apply { page = 2 }).data()
        val third = repository.getVideos(VideosRQ().apply { page = 3 }).data()
        val file = repository.getVideo(first.videos[0].id).data().string()

        assertEquals(listOf(20, 4, 0), listOf(first.videos.size, second.videos.size, third.videos.size))
        // The file body arrives as Base64 text, whose decoded bytes must equal the stub video
        // file.
        assertEquals(File("stubs/server/files/video.mp4").readBytes().toList(), java.util.Base64.getDecoder().decode(file).toList())
        assertTrue(repository.getVideo(999) is Result.Error)
    }

    @Test
    fun failuresGiveTheConnectivityOrTheTechnicalMessage() = runBlocking {
        val repository = models()
        // The server refuses a review for id 999, which yields the technical-error message; a
        // stopped server yields the connectivity message instead.
        val refused = ReviewModelRQ().apply { setId(999); setNote(3f) }

        val serverError = repository.postReview(refused) as Result.Error
        host.server.stop()
        val offline = repository.fetchSessions(ModeleRequest()) as Result.Error

        assertEquals(app.getString(R.string.technical_error), serverError.message)
        assertEquals(app.getString(R.string.message_connectivity), offline.message)
    }

    @Test
    fun theInstalledBuildLogsNoCredentialOfItsCalls() = runBlocking {
        // The uid is stored first so that, if any request put it into OkHttp's log output, the
        // handler would capture it.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(PreferenceKeys.firebaseUidKey, "uid-42").commit()
        val logged = mutableListOf<String>()
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { logged += record.message }
            override fun flush() {}
            override fun close() {}
        }
        // OkHttp logs through java.util.logging under its client's class name. The handler is
        // removed in finally so that it does not outlive this test.
        val logger = Logger.getLogger(OkHttpClient::class.java.name)
        logger.addHandler(handler)
        try { models().fetchSessions(ModeleRequest()).data() } finally { logger.removeHandler(handler) }
        assertTrue(logged.none { "uid-42" in it })
    }
}
