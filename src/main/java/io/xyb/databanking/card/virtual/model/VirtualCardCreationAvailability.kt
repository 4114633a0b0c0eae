/*
 * Response payload saying whether creating a virtual card is blocked, until when, and with what
 * fee details. toEntity copies it into a VirtualCardCreationAvailabilityEntity and converts the
 * nested fee details through their own toEntity.
 */
package io.xyb.databanking.card.virtual.model

import es.EntityConvertible
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entity.VirtualCardCreationAvailabilityEntity
import java.util.Date

@JsonClass(generateAdapter = true)
data class VirtualCardCreationAvailability(
    @Json(name = "blocked")
    val blocked: Boolean,
    @Json(name = "blocked_until")
    val blockedUntil: Date?,
    @Json(name = "fee_charging_details")
    val feeChargingDetails: VirtualCardFeeChargingDetails?
) : EntityConvertible<VirtualCardCreationAvailabilityEntity> {
    override fun toEntity(): VirtualCardCreationAvailabilityEntity {
        // Null fee details stay null rather than being converted.
        return VirtualCardCreationAvailabilityEntity(
            blocked = blocked,
            blockedUntil = blockedUntil,
            feeChargingDetails = feeChargingDetails?.toEntity()
        )
    }
}
