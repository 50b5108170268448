/*
 * Gives every data call a default, so each source overrides only the calls it supports. The server
 * calls return null, and the storage calls do nothing or return an empty list or false. A call
 * made on a source that lacks it therefore returns without effect.
 */
package app.sync

import com.seldelix.appmodes.models.SeldelixModel
import com.seldelix.appmodes.models.requests.ModeleRequest
import com.seldelix.appmodes.models.requests.ReviewModelRQ
import com.seldelix.appmodes.models.requests.UpdateRQ
import com.seldelix.appmodes.models.responses.ModelesRS
import com.seldelix.appmodes.models.responses.SeldelixBaseRS
import com.seldelix.appmodes.models.responses.UpdateRS
import content.ContentType

/**
 * Where models come from: the server (ApiClient) or the device (SyncRepository). Each source
 * overrides its own half; the other half answers nothing.
 */
abstract class ModelDataSource {
    /**
     * Null here means that the source made no request.
     */
    open suspend fun fetchModels(request: ModeleRequest): ModelesRS? = null
    open suspend fun fetchSessions(request: ModeleRequest): ModelesRS? = null
    open suspend fun postReview(rq: ReviewModelRQ): SeldelixBaseRS? = null
    open suspend fun checkUpdate(rq: UpdateRQ): UpdateRS? = null

    open suspend fun saveModels(list: List<SeldelixModel>, type: ContentType) {}
    open suspend fun saveModel(model: SeldelixModel, type: ContentType) {}
    open suspend fun clearModels(type: ContentType) {}
    open suspend fun loadCachedModels(type: ContentType): List<SeldelixModel> = emptyList()
    /**
     * This returns false by default, so a source without storage reports no model as saved.
     */
    open suspend fun isModelSaved(id: Int): Boolean = false
    open suspend fun removeModels(list: List<SeldelixModel>, type: ContentType) {}
}
