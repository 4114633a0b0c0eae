/*
 * The charging status and fee of an operation; either may be missing.
 */
package charging

import money.MonetaryAmountEntity

data class ChargingDetailsEntity(
    val charging_status: ChargingStatus?,
    val fee: MonetaryAmountEntity?
)
