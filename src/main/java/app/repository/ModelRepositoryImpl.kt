/*
 * Fetches model lists, reviews and update checks from a remote ModelDataSource, and wraps each
 * outcome in a Result whose error text comes from string resources read through the Context. The
 * two list fetches store the fetched models in the local ModelDataSource under a ContentType. They
 * then set each model's isLiked from the local saved state before returning. Cache reads, writes
 * and removals go straight to the local source. loadContent clears a content type's cache before
 * fetching, so the fetch refills it.
 */
package app.repository

import android.content.Context

import content.ContentType
import app.sync.ModelDataSource
import data.Result

import com.seldelix.appmodes.models.SeldelixModel
import com.seldelix.appmodes.models.requests.ModeleRequest
import com.seldelix.appmodes.models.requests.ReviewModelRQ
import com.seldelix.appmodes.models.requests.UpdateRQ
import com.seldelix.appmodes.models.responses.SeldelixBaseRS
import com.seldelix.appmodes.models.responses.ModelesRS
import com.seldelix.appmodes.models.responses.UpdateRS

import java.io.IOException
import kotlinx.coroutines.CancellationException

import niamoro.coiffures_hommes.R

/**
 * Holds two ModelDataSource instances of the same type: the remote one serves network calls, and
 * the local one serves the cache and the saved-state lookups.
 */
class ModelRepositoryImpl(
    private val context: Context,
    private val remoteSource: ModelDataSource,
    private val localSource: ModelDataSource,
) : ModelRepository {

    /**
     * A null response, a response whose isSuccess is false, or a missing model list each give the
     * technical error with nothing saved locally; only a full response reaches the save and the
     * isLiked marking.
     */
    override suspend fun fetchModels(request: ModeleRequest): Result<ModelesRS> {
        return try {
            val rs = remoteSource.fetchModels(request) ?: return Result.Error(context.getString(R.string.technical_error))
            if (!rs.isSuccess()) return Result.Error(context.getString(R.string.technical_error))

            val models = rs.getListModels() ?: return Result.Error(context.getString(R.string.technical_error))
            localSource.saveModels(models, ContentType.REVIEWS)
            // apply changes each model in place and returns it, so the list set back on rs holds
            // the same objects with isLiked set; isModelSaved runs once per model, so a page of 20
            // models costs 20 local lookups.
            rs.setListModels(models.map { it.apply { isLiked = isModelSaved(it.id) } }.toMutableList())
            Result.Success(rs)
        } catch (e: Exception) {
            // Catching Exception would otherwise trap coroutine cancellation and turn it into an
            // error Result.
            if (e is CancellationException) throw e
            e.printStackTrace()
            // IOException, which covers network failures, maps to the connectivity message. Any
            // other exception maps to the technical error. Callers always get a Result, never a
            // thrown exception, except that a cancelled caller's cancellation goes on up.
            Result.Error(context.getString(if (e is IOException) R.string.message_connectivity else R.string.technical_error))
        }
    }

    /**
     * Same path as fetchModels, but it calls fetchSessions remotely and stores the models under
     * ContentType.SESSION instead of REVIEWS.
     */
    override suspend fun fetchSessions(request: ModeleRequest): Result<ModelesRS> {
        return try {
            val rs = remoteSource.fetchSessions(request) ?: return Result.Error(context.getString(R.string.technical_error))
            if (!rs.isSuccess()) return Result.Error(context.getString(R.string.technical_error))

            val models = rs.getListModels() ?: return Result.Error(context.getString(R.string.technical_error))
            localSource.saveModels(models, ContentType.SESSION)
            rs.setListModels(models.map { it.apply { isLiked = isModelSaved(it.id) } }.toMutableList())
            Result.Success(rs)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            Result.Error(context.getString(if (e is IOException) R.string.message_connectivity else R.string.technical_error))
        }
    }

    /**
     * No local step here: a null response and a response with isSuccess false both give the
     * technical error.
     */
    override suspend fun postReview(rq: ReviewModelRQ): Result<SeldelixBaseRS> {
        return try {
            val rs = remoteSource.postReview(rq)
            if (rs?.isSuccess() == true) Result.Success(rs)
            else Result.Error(context.getString(R.string.technical_error))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            e.printStackTrace()
            Result.Error(context.getString(if (e is IOException) R.string.message_connectivity else R.string.technical_error))
        }
    }

    /**
     * Maps responses and exceptions the same way as postReview, but the catch prints no stack
     * trace.
     */
    override suspend fun checkUpdate(rq: UpdateRQ): Result<UpdateRS> {
        return try {
            val rs = remoteSource.checkUpdate(rq)
            if (rs?.isSuccess() == true) Result.Success(rs)
            else Result.Error(context.getString(R.string.technical_error))
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            Result.Error(context.getString(if (e is IOException) R.string.message_connectivity else R.string.technical_error))
        }
    }

    /**
     * These three pass straight to the local source without a try or Result wrapping, so anything
     * the local source throws reaches the caller as an exception.
     */
    override suspend fun saveModel(model: SeldelixModel, contentType: ContentType) =
        localSource.saveModel(model, contentType)

    override suspend fun saveModels(list: List<SeldelixModel>, contentType: ContentType) =
        localSource.saveModels(list, contentType)

    override suspend fun clearModels(contentType: ContentType) =
        localSource.clearModels(contentType)

    /**
     * Unlike the remote fetches, there is no try here, so a failing local read throws instead of
     * giving Result.Error.
     */
    override suspend fun loadCachedModels(contentType: ContentType): Result<List<SeldelixModel>> {
        val models = localSource.loadCachedModels(contentType)
        // An empty cache is an empty success: the callers show their empty state for it.
        return if (models.isEmpty()) Result.Success(models)
        else Result.Success(models.map { it.apply { isLiked = isModelSaved(it.id) } })
    }

    override suspend fun removeModels(list: List<SeldelixModel>, contentType: ContentType) =
        localSource.removeModels(list, contentType)

    /** Replaces the local list with the first page from the server. */
    override suspend fun loadContent(contentType: ContentType) {
        // Clearing runs first, so if the fetch then fails, this type's cache stays empty; the
        // fetch's Result is dropped, and the new local list comes from the saveModels call inside
        // the fetch.
        clearModels(contentType)
        // Every type other than SESSION goes through fetchModels, which stores the models under
        // REVIEWS whatever contentType was passed.
        if (contentType == ContentType.SESSION) fetchSessions(ModeleRequest()) else fetchModels(ModeleRequest())
    }

    /**
     * Only clears the cache for this type; nothing is fetched.
     */
    override suspend fun refreshSession(contentType: ContentType) = clearModels(contentType)

    /**
     * Not an override; it backs the isLiked marking in both fetches and in loadCachedModels.
     */
    suspend fun isModelSaved(id: Int): Boolean =
        localSource.isModelSaved(id)
}
