/*
 * getOrNull gives null for a null result or a failure, and the value for a success.
 */
package t20

/** Reads [Result]s. */
object ResultHelper {
    fun <T> getOrNull(result: Result<T>?): T? = (result as? Result.Success)?.value
}
