/*
 * Splits video access into a remote side and a device side. VideoSourceImpl posts each request to
 * the API service as a map and returns the body. VideoLocalSource replaces the stored video rows
 * with a new list. The repository chains them: it fetches from the remote side and then stores on
 * the device side.
 */
package videosource

import android.content.Context
import app.sync.ApiClient
import com.seldelix.appmodes.models.SeldelixVideo
import com.seldelix.appmodes.models.requests.UpdateRQ
import com.seldelix.appmodes.models.requests.VideosRQ
import com.seldelix.appmodes.models.responses.UpdateRS
import com.seldelix.appmodes.models.responses.VideosRS
import dao.ReviewDao
import mappers.toEntity
import okhttp3.ResponseBody

/** The videos on the server. body() is null for an answer that is not 2xx. */
interface VideoSource {
    suspend fun getVideos(request: VideosRQ): VideosRS?
    suspend fun updateVideo(request: UpdateRQ): UpdateRS?
    suspend fun getVideo(id: Int): ResponseBody?
}

class VideoSourceImpl(context: Context) : VideoSource {
    /**
     * The API service is built once per instance from ApiClient and shared by all three calls.
     */
    private val api = ApiClient(context).apiService

    override suspend fun getVideos(request: VideosRQ) = api.postVideos(request.toMap()).body()
    override suspend fun updateVideo(request: UpdateRQ) = api.postVideoUpdate(request.toMap()).body()
    /**
     * Returns the file's raw body. DataLayerTest reads its text as Base64 of the video file.
     */
    override suspend fun getVideo(id: Int) = api.getVideo(id).body()
}

/** The videos kept on the device. */
class VideoLocalSource(private val dao: ReviewDao) {
    /**
     * The delete runs before the insert, so rows missing from the new list do not linger. An empty
     * list leaves no rows at all.
     */
    suspend fun replaceAll(videos: List<SeldelixVideo>) {
        dao.deleteVideos()
        // The spread operator passes the mapped entities to the DAO's vararg insert.
        dao.insertVideos(*videos.map { it.toEntity() }.toTypedArray())
    }
}
