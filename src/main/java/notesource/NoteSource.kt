/*
 * Creates users on the server. The interface returns the parsed answer or null, and the
 * implementation posts the request as a map through the API client's service.
 */
package notesource

import android.content.Context
import app.sync.ApiClient
import com.seldelix.appmodes.models.requests.CreateUserRQ
import com.seldelix.appmodes.models.responses.CreateUserRS

/** The users on the server. */
interface NoteSource {
    suspend fun createUser(request: CreateUserRQ): CreateUserRS?
}

class NoteSourceImpl(context: Context) : NoteSource {
    private val api = ApiClient(context).apiService

    override suspend fun createUser(request: CreateUserRQ) = api.postUser(request.toMap()).body()
}
