package t20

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
