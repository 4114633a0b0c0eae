/*
 * Holds the optional address-verification payload and turns it into an AddressVerification,
 * putting fixed defaults in place of absent values.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import entitlement.AddressVerification

@JsonClass(generateAdapter = true)
class AddressVerificationResponse(
    @Json(name = "days_remaining") val daysRemaining: Int?,
    @Json(name = "address_to_verify") val addressToVerify: String?,
    @Json(name = "available_methods") val availableMethods: List<AvailableMethodResponse>?
) : EntityConvertible<AddressVerification> {

    override fun toEntity(): AddressVerification {
        // Defaults are -1 days, an empty address and an empty method list; each method is
        // converted through its own toEntity.
        val daysRemaining = this.daysRemaining ?: -1
        val addressToVerify = this.addressToVerify ?: ""
        val methods = availableMethods?.map { it.toEntity() } ?: emptyList()
        return AddressVerification(daysRemaining, addressToVerify, methods)
    }

}
