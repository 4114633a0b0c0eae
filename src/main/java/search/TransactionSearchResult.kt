/*
 * A page of transaction search results, with its offset and size.
 */
package search

import n20.PaymentEntity

data class TransactionSearchResult(
    val transactionListEntity: List<PaymentEntity>?,
    val offset: Int?,
    val size: Int?
)
