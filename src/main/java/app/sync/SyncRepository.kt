/*
 * Stores models in the local database through ModelDao, choosing the session, favourite or review
 * table by ContentType. Models are mapped to entities with toSessionEntity or toEntity and cast to
 * the table's entity type. The when in getSavedTimestamp lists exactly SESSION, FAVORITES and
 * REVIEWS, so the else branches elsewhere handle REVIEWS. saveModel reads the stored timestamp
 * before it writes the update.
 */
package app.sync

import com.seldelix.appmodes.models.SeldelixModel
import app.dao.ModelDao
import entities.FavoriteModelEntity
import entities.ReviewModelEntity
import entities.SessionModelEntity
import entities.toModel
import mappers.toEntity
import mappers.toSessionEntity
import content.ContentType

class SyncRepository(
    private val dao: ModelDao
) : ModelDataSource() {

    override suspend fun saveModels(
        list: List<SeldelixModel>,
        type: ContentType
    ) = when (type) {
        // The mapped array is spread into the DAO's varargs, so an empty list passes no entities.
        ContentType.SESSION -> dao.insertSessions(*list.map { it.toSessionEntity() as SessionModelEntity }.toTypedArray())
        ContentType.FAVORITES -> dao.insertFavorites(*list.map { it.toEntity(type) as FavoriteModelEntity }.toTypedArray())
        else -> dao.insertReviews(*list.map { it.toEntity(type) as ReviewModelEntity }.toTypedArray())
    }

    override suspend fun clearModels(type: ContentType) = when (type) {
        ContentType.SESSION -> dao.deleteSessions()
        ContentType.FAVORITES -> dao.deleteFavorites()
        else -> dao.deleteReviews()
    }

    // Replaces the stored entity, carrying over the timestamp already saved for it.
    override suspend fun saveModel(model: SeldelixModel, type: ContentType) {
        // Read before the update so the stored timestamp is carried over; it is null when no row
        // with this id is stored.
        val savedTimestamp = getSavedTimestamp(model.id, type)

        when (type) {
            ContentType.SESSION -> {
                (model.toSessionEntity() as SessionModelEntity).apply {
                    timestamp = savedTimestamp
                }.let { dao.updateSession(it) }
            }

            ContentType.FAVORITES -> {
                (model.toEntity(type) as FavoriteModelEntity).apply {
                    timestamp = savedTimestamp
                }.run { dao.updateFavorite(this) }
            }

            else -> {
                (model.toEntity(type) as ReviewModelEntity).apply {
                    timestamp = savedTimestamp
                }.run { dao.updateReview(this) }
            }
        }
    }

    override suspend fun loadCachedModels(type: ContentType): List<SeldelixModel> {
        return when (type) {
            ContentType.SESSION -> dao.getSessions().map { it.toModel() }
            ContentType.FAVORITES -> dao.getFavorites().map { it.toModel() }
            else -> dao.getReviews().map { it.toModel() }
        }
    }

    override suspend fun isModelSaved(id: Int): Boolean {
        // Only the favourites table is checked, whatever type the model was loaded as.
        return (dao.findFavoriteById(id) != null)
    }

    /** Only the favourites have models removed one by one. */
    override suspend fun removeModels(list: List<SeldelixModel>, type: ContentType) {
        // For SESSION and REVIEWS this does nothing.
        if (type == ContentType.FAVORITES) dao.deleteFavoritesById(list.map { it.id })
    }

    /**
     * Returns null when no row has the id.
     */
    suspend fun getSavedTimestamp(id: Int, type: ContentType) = when (type) {
        ContentType.SESSION -> dao.findSessionById(id)?.timestamp
        ContentType.FAVORITES -> dao.findFavoriteById(id)?.timestamp
        ContentType.REVIEWS -> dao.findReviewById(id)?.timestamp
    }
}
