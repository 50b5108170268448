package app.request

import com.seldelix.appmodes.models.requests.ModeleRequest

/** The models request of the selected category, shared by the list and the viewer. */
object RequestCache {
    /**
     * Null until a category is chosen; the list and the viewer read this same request.
     */
    var request: ModeleRequest? = null
}
