package data

/**
 * The outcome of a repository call, observed by the screens: the data, an error message for the
 * user, or a call still running.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error<out T>(val message: String = "") : Result<T>()
    /**
     * One shared object. Nothing lets it stand for a Result of any type.
     */
    object Loading : Result<Nothing>()
}
