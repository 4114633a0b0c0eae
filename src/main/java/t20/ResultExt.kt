package t20

import kotlin.coroutines.cancellation.CancellationException

/** The value of a success, or null for a failure. */
fun <T> Result<T>.getOrNull(): T? = (this as? Result.Success)?.value

/** The value of a success; a failure throws its cause. */
fun <T> Result<T>.getOrThrow(): T = when (this) {
    is Result.Success -> value
    is Result.Failure -> throw throwable
}

/** Both values as a pair when both succeed, else the first failure. */
fun <A, B> combine(first: Result<A>, second: Result<B>): Result<Pair<A, B>> = when {
    first is Result.Failure -> first
    second is Result.Failure -> second
    else -> Result.Success((first as Result.Success).value to (second as Result.Success).value)
}

/** The block's value as a success, or what it threw as a failure; a cancelled coroutine stays cancelled. */
inline fun <T> resultOf(block: () -> T): Result<T> = try {
    Result.Success(block())
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Result.Failure(e)
}
