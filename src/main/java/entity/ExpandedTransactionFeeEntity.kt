/*
 * A fee's amounts, type, percentage as text, minimum and maximum, description, free count and
 * package type, all nullable.
 */
package entity

import java.math.BigDecimal

data class ExpandedTransactionFeeEntity(
    val feeAmount: BigDecimal?,
    val feeType: String?,
    val feeAmountDefault: BigDecimal?,
    val feePercentage: String?,
    val maximumAmount: BigDecimal?,
    val minimumAmount: BigDecimal?,
    val description: String?,
    val freeCount: Int?,
    val feePackageType: String?
)
