/*
 * Holds the server's flag for whether provisioning is available and converts it into its entity
 * form by passing the single Boolean straight through.
 */
package io.xyb.databanking.deposits.googlepay.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import googlepayentity.GooglePayAvailabilityEntity

@JsonClass(generateAdapter = true)
data class GooglePayAvailability(
    @Json(name = "google_pay_provisioning_available")
    val googlePayProvisioningAvailable: Boolean,
) : EntityConvertible<GooglePayAvailabilityEntity> {
    /**
     * The entity takes the flag as its only positional argument, unchanged.
     */
    override fun toEntity(): GooglePayAvailabilityEntity {
        return GooglePayAvailabilityEntity(
            googlePayProvisioningAvailable,
        )
    }
}
