/*
 * Wraps one required j20 Inquiry model.
 */
package entity

import j20.Inquiry

data class ExpandedTransactionEntity(
    val expandedTransactionModel: Inquiry
)
