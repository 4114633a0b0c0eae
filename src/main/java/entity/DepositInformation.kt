/*
 * Gathers customer info, deposit limits, a checkout key and Google Pay restrictions, each of which
 * may be null.
 */
package entity

import depositentity.DepositLimitsEntity
import googlepay.GooglePayRestrictionsEntity

data class DepositInformation(
    val customer: CustomerInfo?,
    val depositLimits: DepositLimitsEntity?,
    val checkoutKey: String?,
    val googlePayConfig: GooglePayRestrictionsEntity?
)
