/*
 * Outcome of a use case: its value, or the error that stopped it; zip joins two outcomes.
 */
package outcome

sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()
    data class Failure(val error: Throwable) : Result<Nothing>()
}

object ResultUtils {
    /** Both values when both succeeded, else the first failure. */
    fun <A, B> zip(first: Result<A>, second: Result<B>): Result<Pair<A, B>> = when (first) {
        is Result.Failure -> first
        is Result.Success -> when (second) {
            is Result.Failure -> second
            is Result.Success -> Result.Success(first.value to second.value)
        }
    }
}

/** Runs [block], turning a thrown error (not a cancellation) into a failure. */
suspend fun <T> resultOf(block: suspend () -> T): Result<T> = try {
    Result.Success(block())
} catch (e: kotlinx.coroutines.CancellationException) {
    throw e
} catch (e: Exception) {
    Result.Failure(e)
}
