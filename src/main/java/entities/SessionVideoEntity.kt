package entities

/** A row of SESSION_VIDEOS; itemId is the video's id on the server, the row id is made by SQLite. */
class SessionVideoEntity {
    var itemId: Int = 0
    var nbReviews: Int = 0
    var totalNotes: Int = 0
    var downloads: Int = 0
    var favorites: Int = 0
    var shares: Int = 0
    var titre: String? = null
    var illustration: String? = null
    var description: String? = null
    var dateCreation: String? = null
    /**
     * Never null. The mapper stores an empty string when the video has no link.
     */
    var lien: String = ""
    var views: String = ""
    var liked: Boolean = false
}
