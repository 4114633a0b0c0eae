/*
 * A list of entities that a reply maps to, with the factories its callers build it through; the
 * direct debit list is the same type.
 */
package k30

class EntityList<T>(val items: List<T>) : List<T> by items {
    override fun equals(other: Any?) = other is EntityList<*> && other.items == items
    override fun hashCode() = items.hashCode()
    override fun toString() = "EntityList($items)"
}

typealias ListResult<T> = EntityList<T>
typealias DirectDebitEntityCollection<T> = EntityList<T>

object ListResultFactory {
    fun <T> create(items: List<T>): ListResult<T> = EntityList(items)
}

object DirectDebitEntityCollectionFactory {
    fun <T> create(items: List<T>): DirectDebitEntityCollection<T> = EntityList(items)
}

/** The outcome of a call that only completes. */
sealed class CompletedInvoiceState {
    data object Done : CompletedInvoiceState()
}
