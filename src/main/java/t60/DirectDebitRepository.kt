/*
 * Each call suspends and returns a Result, so callers branch on Success or Failure.
 */
package t60

import k30.CompletedInvoiceState
import k30.DirectDebitEntityCollection
import s60.DirectDebitEntity
import t20.Result

/** Reads and cancels an account's direct debits. */
interface DirectDebitRepository {
    suspend fun getDirectDebits(accountNumber: String): Result<DirectDebitEntityCollection<DirectDebitEntity>>

    suspend fun getDirectDebit(accountNumber: String, id: String): Result<DirectDebitEntity>

    /**
     * Cancelling takes only the debit's id and a reason text, not the account number.
     */
    suspend fun cancelDirectDebit(directDebitId: String, reason: String): Result<CompletedInvoiceState>
}
