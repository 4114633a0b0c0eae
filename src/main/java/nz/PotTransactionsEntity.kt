/*
 * One page of pot transactions, with the pot's balance and paging values.
 */
package nz

import money.MonetaryAmountEntity

data class PotTransactionsEntity(
    val balance: MonetaryAmountEntity,
    val limit: Int,
    val offset: Int,
    val totalPages: Int,
    val transactions: List<PotTransactionEntity>
)
