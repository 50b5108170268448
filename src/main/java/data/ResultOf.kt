package data

import android.content.Context
import niamoro.coiffures_hommes.R
import java.io.IOException

/**
 * Runs a server call: its answer is a Success; no answer gives the technical error, a network
 * failure the connectivity one.
 */
suspend fun <T> Context.resultOf(call: suspend () -> T?): Result<T> = try {
    // A null answer is an error, never a Success holding null.
    call()?.let { Result.Success(it) } ?: Result.Error(getString(R.string.technical_error))
} catch (e: IOException) {
    // IOException is caught before Exception, so network failures get the connectivity message.
    Result.Error(getString(R.string.message_connectivity))
} catch (e: Exception) {
    Result.Error(getString(R.string.technical_error))
}
