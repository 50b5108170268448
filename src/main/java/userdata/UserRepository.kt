/*
 * Declares the suspending call that creates a user on the server and wraps the answer in a Result.
 */
package userdata

import com.seldelix.appmodes.models.requests.CreateUserRQ
import com.seldelix.appmodes.models.responses.CreateUserRS
import data.Result

interface UserRepository {
    suspend fun createUser(request: CreateUserRQ): Result<CreateUserRS>
}
