/*
 * The first and last name of whoever made a transaction, both nullable.
 */
package entity

data class ExpandedTransactionMadeByEntity(
    val firstName: String?,
    val lastName: String?
)
