package dao

import entities.SessionVideoEntity

/** The videos kept on the device (SESSION_VIDEOS). */
interface ReviewDao {
    suspend fun insertVideos(vararg videos: SessionVideoEntity)
    /**
     * Removes every stored video, not a chosen set.
     */
    suspend fun deleteVideos()
}
