/*
 * Serves videos from the remote source and wraps each answer in a Result through resultOf, which
 * also receives the Context. loadAll is the one path that writes to the device: it fetches the
 * first page through getVideos and, only when that succeeds, hands its videos to the local source.
 */
package videorepository

import android.content.Context
import com.seldelix.appmodes.models.requests.UpdateRQ
import com.seldelix.appmodes.models.requests.VideosRQ
import com.seldelix.appmodes.models.responses.VideosRS
import data.Result
import data.resultOf
import videodata.VideosRepository
import videosource.VideoLocalSource
import videosource.VideoSource

class VideoRepositoryImpl(
    private val context: Context,
    private val remoteSource: VideoSource,
    private val localSource: VideoLocalSource,
) : VideosRepository {

    /**
     * A failed first page leaves the stored videos as they were; a successful page with a null
     * videos list becomes an empty list, so the local store ends up empty.
     */
    override suspend fun loadAll() {
        val firstPage = getVideos(VideosRQ())
        if (firstPage is Result.Success) localSource.replaceAll(firstPage.data.videos ?: emptyList())
    }

    override suspend fun getVideos(request: VideosRQ): Result<VideosRS> = context.resultOf {
        // takeIf maps an answer whose isSuccess is false to null. resultOf therefore gets null
        // both for that case and for a missing body.
        remoteSource.getVideos(request)?.takeIf { it.isSuccess }
    }

    override suspend fun updateVideo(request: UpdateRQ) = context.resultOf {
        remoteSource.updateVideo(request)?.takeIf { it.isSuccess }
    }

    /**
     * The raw body is passed on unchecked; it has no isSuccess flag to test.
     */
    override suspend fun getVideo(id: Int) = context.resultOf { remoteSource.getVideo(id) }
}
