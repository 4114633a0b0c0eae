package zt

import k30.DirectDebitEntityCollection
import s60.DirectDebitEntity

/** Holds the direct debits of the last account read, until flushed or another account is asked for. */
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
