/*
 * Domain side of payment fees: the total and each transaction fee.
 */
package fee

import java.math.BigDecimal

data class FeesEntity(val totalFeesAmount: BigDecimal?, val transactionFeeList: List<FeeEntity>?)

data class FeeEntity(
    val feeAmount: BigDecimal?,
    val feeSettingsId: Long?,
    val isStaticFee: Boolean?,
    val description: String?,
    val feeType: String?,
    val minimumFee: BigDecimal?,
    val maximumFee: BigDecimal?,
    val feePercentage: Double?,
    val isWeekendFee: Boolean?
)
