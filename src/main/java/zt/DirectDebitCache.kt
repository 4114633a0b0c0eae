package zt

import k30.DirectDebitEntityCollection
import s60.DirectDebitEntity

/** Keeps the direct debits of the last account fetched until flushed. */
class DirectDebitCache {
    private var accountNumber: String? = null
    private var debits: DirectDebitEntityCollection<DirectDebitEntity>? = null

    @Synchronized
    fun isStale(accountNumber: String): Boolean = debits == null || this.accountNumber != accountNumber

    @Synchronized
    fun get(): DirectDebitEntityCollection<DirectDebitEntity>? = debits

    @Synchronized
    fun put(accountNumber: String, debits: DirectDebitEntityCollection<DirectDebitEntity>) {
        this.accountNumber = accountNumber
        this.debits = debits
    }

    @Synchronized
    fun flush() {
        accountNumber = null
        debits = null
    }
}
