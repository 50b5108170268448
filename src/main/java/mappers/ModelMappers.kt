/*
 * Extension functions copy a model or video from the server into the entity type stored locally.
 * Both model mappers share fill, which leaves the choice of entity subclass to its caller and only
 * copies the fields into it.
 */
package mappers

import com.seldelix.appmodes.models.SeldelixModel
import com.seldelix.appmodes.models.SeldelixVideo
import content.ContentType
import entities.FavoriteModelEntity
import entities.ModelEntity
import entities.ReviewModelEntity
import entities.SessionModelEntity
import entities.SessionVideoEntity

/** The entity of a FAVORITES or REVIEWS row for this model. */
fun SeldelixModel.toEntity(type: ContentType): ModelEntity =
    fill(if (type == ContentType.FAVORITES) FavoriteModelEntity() else ReviewModelEntity())

/**
 * Session rows get their own subclass, with no ContentType involved.
 */
fun SeldelixModel.toSessionEntity(): ModelEntity = fill(SessionModelEntity())

private fun SeldelixModel.fill(entity: ModelEntity) = entity.also {
    it.itemId = id
    it.nbReviews = nbReviews
    it.totalNotes = totalNotes
    it.downloads = downloads
    it.favorites = favories
    it.shares = shares
    it.titre = titre
    it.description = description
    it.dateCreation = dateAjout
    // A null link or view count from the server is stored as an empty string, since those entity
    // fields are non-null.
    it.lien = lien ?: ""
    it.localFileName = localName
    it.views = views ?: ""
    it.liked = isLiked
}

/**
 * Videos carry an illustration but no local file name, unlike models.
 */
fun SeldelixVideo.toEntity() = SessionVideoEntity().also {
    it.itemId = id
    it.nbReviews = nbReviews
    it.totalNotes = totalNotes
    it.downloads = downloads
    it.favorites = favories
    it.shares = shares
    it.titre = titre
    it.illustration = illustration
    it.description = description
    it.dateCreation = dateAjout
    it.lien = lien ?: ""
    it.views = views ?: ""
    it.liked = isLiked
}
