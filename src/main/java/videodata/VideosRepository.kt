package videodata

import com.seldelix.appmodes.models.requests.UpdateRQ
import com.seldelix.appmodes.models.requests.VideosRQ
import com.seldelix.appmodes.models.responses.UpdateRS
import com.seldelix.appmodes.models.responses.VideosRS
import data.Result
import okhttp3.ResponseBody

/** The videos: pages from the server, counters, files, and the first page kept on the device. */
interface VideosRepository {
    /** Keeps the first page of videos on the device. */
    suspend fun loadAll()
    /**
     * A page past the end comes back as a success with no videos, as DataLayerTest checks for page
     * 3.
     */
    suspend fun getVideos(request: VideosRQ): Result<VideosRS>
    suspend fun updateVideo(request: UpdateRQ): Result<UpdateRS>
    /**
     * The body holds the file as Base64, and an id the server does not know gives an Error.
     */
    suspend fun getVideo(id: Int): Result<ResponseBody>
}
