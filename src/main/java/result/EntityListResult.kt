/*
 * Names k30.EntityList as a result type, and builds one from a list of items.
 */
package result

typealias EntityListResult<T> = k30.EntityList<T>

object ResultFactory {
    fun <T> success(items: List<T>): EntityListResult<T> = k30.EntityList(items)
}
