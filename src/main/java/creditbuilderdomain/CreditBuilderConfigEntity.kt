/*
 * Domain side of the credit builder configuration and the error codes an application reply carries.
 */
package creditbuilderdomain

import creditdomain.SavingsAmountOptionEntity
import money.MonetaryAmountEntity

typealias CreditBuilderApplicationEntity = entities.CreditBuilderApplicationEntity

data class CreditBuilderConfigEntity(
    val defaultSavingsAmountOption: SavingsAmountOptionEntity?,
    val savingsAmountOptions: List<SavingsAmountOptionEntity>,
    val creditBuilderFee: MonetaryAmountEntity?,
    val termLength: Int?
)

enum class ErrorCode { NOT_ELIGIBLE, INSUFFICIENT_FUNDS, APPLICATION_EXISTS, UNKNOWN }
