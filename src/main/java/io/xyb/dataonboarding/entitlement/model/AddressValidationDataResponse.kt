/*
 * Holds the server's result for an address check: the full address, its type, whether attempts
 * were exceeded and whether the address is valid. toEntity copies these into an
 * AddressValidationEntity.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import entitlement.AddressValidationEntity
import io.xyb.domainonboarding.kyc.address.model.ChangeAddressType

@JsonClass(generateAdapter = true)
data class AddressValidationDataResponse(
    @Json(name = "address")
    val fullAddress: String,
    @Json(name = "address_type")
    val type: String,
    @Json(name = "attempts_exceeded")
    val attemptsExceeded: Boolean,
    @Json(name = "address_valid")
    val addressValid: Boolean
) : EntityConvertible<AddressValidationEntity> {

    override fun toEntity(): AddressValidationEntity {

        // type must match a ChangeAddressType constant name exactly. Any other string, such as a
        // lowercase "residential", becomes RESIDENTIAL, so the conversion never fails on this
        // field.
        val typeInEnum =
            ChangeAddressType.entries.firstOrNull { it.name == type }.let {entity ->
                entity ?: ChangeAddressType.RESIDENTIAL
            }

        return AddressValidationEntity(
            fullAddress =  fullAddress,
            type = typeInEnum,
            attemptsExceeded = attemptsExceeded,
            addressValid = addressValid
        )
    }
}
