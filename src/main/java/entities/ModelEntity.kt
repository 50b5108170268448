package entities

import com.seldelix.appmodes.models.SeldelixModel

/**
 * A row of SESSIONS_MODELS, FAVORITE_MODELS or REVIEW_MODELS (the tables SeldelixDataBase_Impl
 * creates): id is the row id, itemId the model's id on the server. The timestamp has no column.
 */
open class ModelEntity {
    var id: Int? = null
    var itemId: Int = 0
    var nbReviews: Int = 0
    var totalNotes: Int = 0
    var downloads: Int = 0
    var favorites: Int = 0
    var shares: Int = 0
    var titre: String? = null
    var description: String? = null
    var dateCreation: String? = null
    var lien: String = ""
    var localFileName: String? = null
    var views: String = ""
    var liked: Boolean = false
    var timestamp: Long? = null
}

/**
 * The three subclasses add no fields. They only tell which table a row belongs to.
 */
class SessionModelEntity : ModelEntity()

class FavoriteModelEntity : ModelEntity()

class ReviewModelEntity : ModelEntity()

/**
 * The arguments are positional and must follow SeldelixModel's constructor order. id and timestamp
 * are not carried over.
 */
fun ModelEntity.toModel() = SeldelixModel(
    itemId, nbReviews, totalNotes, views, downloads, favorites, shares,
    titre, description, dateCreation, lien, localFileName, liked
)
