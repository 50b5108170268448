package content

/** The locally stored lists of models. */
enum class ContentType { SESSION, FAVORITES, REVIEWS }
