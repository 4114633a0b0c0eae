/*
 * A fee percentage, minimum fee and previous amount, all held as nullable text.
 */
package entity

data class FeeMetadataEntity(
    val feePercentage: String?,
    val minimumFee: String?,
    val previousAmount: String?
)
