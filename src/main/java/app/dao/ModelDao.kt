package app.dao

import entities.FavoriteModelEntity
import entities.ReviewModelEntity
import entities.SessionModelEntity

/** The three model lists kept on the device: the session, the favourites and the reviews. */
interface ModelDao {
    suspend fun insertSessions(vararg models: SessionModelEntity)
    suspend fun insertFavorites(vararg models: FavoriteModelEntity)
    suspend fun insertReviews(vararg models: ReviewModelEntity)

    /**
     * Each delete empties the whole list.
     */
    suspend fun deleteSessions()
    suspend fun deleteFavorites()
    suspend fun deleteReviews()

    /** Replaces the rows of this model, or adds it when it has none. */
    suspend fun updateSession(model: SessionModelEntity)
    suspend fun updateFavorite(model: FavoriteModelEntity)
    suspend fun updateReview(model: ReviewModelEntity)

    /**
     * Rows come back ordered by their row id.
     */
    suspend fun getSessions(): List<SessionModelEntity>
    suspend fun getFavorites(): List<FavoriteModelEntity>
    suspend fun getReviews(): List<ReviewModelEntity>

    /**
     * Matches on the model's item id, not the row id; null when no row has it.
     */
    suspend fun findSessionById(id: Int): SessionModelEntity?
    suspend fun findFavoriteById(id: Int): FavoriteModelEntity?
    suspend fun findReviewById(id: Int): ReviewModelEntity?

    suspend fun deleteFavoritesById(ids: List<Int>)
}
