package result

import t20.Result

/** Builds repository results. */
object Results {
    fun <T> of(value: T): Result<T> = Result.Success(value)
}
