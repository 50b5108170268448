package app.repository

import com.seldelix.appmodes.models.SeldelixModel
import com.seldelix.appmodes.models.requests.ModeleRequest
import com.seldelix.appmodes.models.requests.ReviewModelRQ
import com.seldelix.appmodes.models.requests.UpdateRQ
import com.seldelix.appmodes.models.responses.ModelesRS
import com.seldelix.appmodes.models.responses.SeldelixBaseRS
import com.seldelix.appmodes.models.responses.UpdateRS
import content.ContentType
import data.Result

/** The models: pages from the server, and the lists kept on the device. */
interface ModelRepository {
    /** A page for rating, kept as REVIEWS. */
    suspend fun fetchModels(request: ModeleRequest): Result<ModelesRS>

    /** A page of the selected category, kept as SESSION. */
    suspend fun fetchSessions(request: ModeleRequest): Result<ModelesRS>

    suspend fun postReview(rq: ReviewModelRQ): Result<SeldelixBaseRS>

    /** Sends a counter update (views, favories, shares, downloads). */
    suspend fun checkUpdate(rq: UpdateRQ): Result<UpdateRS>

    /**
     * contentType chooses which kept list, session, favourites or reviews, the model is written
     * to.
     */
    suspend fun saveModel(model: SeldelixModel, contentType: ContentType)

    suspend fun saveModels(list: List<SeldelixModel>, contentType: ContentType)

    /**
     * Only the list of the given contentType is emptied.
     */
    suspend fun clearModels(contentType: ContentType)

    suspend fun loadCachedModels(contentType: ContentType): Result<List<SeldelixModel>>

    /**
     * contentType names the list the models are taken from.
     */
    suspend fun removeModels(list: List<SeldelixModel>, contentType: ContentType)

    /** Loads the first page of a list from the server into its local copy. */
    suspend fun loadContent(contentType: ContentType)

    /** Empties a list before it is loaded again from its first page. */
    suspend fun refreshSession(contentType: ContentType)
}
