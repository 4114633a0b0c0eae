package k30

import s60.DirectDebitEntity

/** An account's direct debits, in the order the backend lists them. */
class DirectDebitEntityCollection<T>(private val items: List<T>) : List<T> by items

object DirectDebitEntityCollectionFactory {
    fun create(debits: List<DirectDebitEntity>): DirectDebitEntityCollection<DirectDebitEntity> =
        DirectDebitEntityCollection(debits)
}
