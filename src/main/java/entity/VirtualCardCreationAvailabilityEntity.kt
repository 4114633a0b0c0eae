/*
 * A blocked flag, an optional date the block ends, and optional fee charging details.
 */
package entity

import charging.ChargingDetailsEntity
import java.util.Date

data class VirtualCardCreationAvailabilityEntity(
    val blocked: Boolean,
    val blockedUntil: Date?,
    val feeChargingDetails: ChargingDetailsEntity?
)
