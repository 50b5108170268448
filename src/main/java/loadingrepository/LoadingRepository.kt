/*
 * A UserRepository that creates a user through the NoteSource and turns the outcome into a Result
 * with resultOf.
 */
package loadingrepository

import android.content.Context
import com.seldelix.appmodes.models.requests.CreateUserRQ
import com.seldelix.appmodes.models.responses.CreateUserRS
import data.Result
import data.resultOf
import notesource.NoteSource
import userdata.UserRepository

class LoadingRepository(private val source: NoteSource, private val context: Context) : UserRepository {

    /**
     * An answer whose isSuccess is false becomes null, so it yields the technical error just as no
     * answer does.
     */
    override suspend fun createUser(request: CreateUserRQ): Result<CreateUserRS> =
        context.resultOf { source.createUser(request)?.takeIf { it.isSuccess } }
}
