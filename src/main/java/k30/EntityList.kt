/*
 * A list of entities that a reply maps to, with the factory its callers build it through.
 */
package k30

class EntityList<T>(val items: List<T>) : List<T> by items {
    override fun equals(other: Any?) = other is EntityList<*> && other.items == items
    override fun hashCode() = items.hashCode()
    override fun toString() = "EntityList($items)"
}

typealias ListResult<T> = EntityList<T>

object ListResultFactory {
    fun <T> create(items: List<T>): ListResult<T> = EntityList(items)
}
