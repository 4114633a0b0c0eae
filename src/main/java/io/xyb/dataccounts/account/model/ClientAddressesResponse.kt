/*
 * Parses an addresses response into typed address records and reduces them to one required
 * residential address and an optional temporary one. Each chosen record converts its components to
 * Address.Components and keeps its edit time.
 */
package io.xyb.dataccounts.account.model

import aw.Address
import aw.ClientAddresses
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import es.EntityConvertible
import java.util.Date

@JsonClass(generateAdapter = true)
data class ClientAddressesResponse(@Json(name = "addresses") val addressesList: List<ClientAddress>?)
    : BaseResponse<ClientAddresses>() {

    override fun toEntity(): ClientAddresses {
        // A null list makes requireNotNull throw IllegalArgumentException.
        return with(requireNotNull(addressesList)) {
            // first throws NoSuchElementException when no RESIDENTIAL entry exists; if several
            // exist, the earliest in the list wins, as it also does for TEMPORARY below.
            val residential = first { it.type == AddressType.RESIDENTIAL }
                    .let { Address.Residential(it.components.toEntity(), it.editTime) }

            // A missing temporary address gives null rather than an error.
            val temporary = firstOrNull { it.type == AddressType.TEMPORARY }
                    ?.let{ Address.Temporary(it.components.toEntity(), it.editTime) }

            ClientAddresses(
                    residential = residential,
                    temporary = temporary
            )
        }
    }

    @JsonClass(generateAdapter = true)
    data class ClientAddress(val type: AddressType,
                             val status: ClientAddressStatus,
                             val components: AddressComponents,
                             @Json(name = "edit_time") val editTime: Date)

    @JsonClass(generateAdapter = true)
    data class AddressComponents(@Json(name = "full_address") val fullAddress: String
                                 , val state: String?, @Json(name = "house") val houseNumber: String
                                 , val street: String, val city: String
                                 , @Json(name = "post_code") val postCode: String, val country: String
                                 , @Json(name = "apartment_number") val apartmentNumber: String?)
        : EntityConvertible<Address.Components> {

         /**
          * Null state and apartmentNumber become empty strings, so the entity gets empty strings
          * rather than nulls for these fields.
          */
         override fun toEntity() =  Address.Components(
                fullAddress = fullAddress,
                state = state ?: "",
                house = houseNumber,
                street = street,
                postCode = postCode,
                city = city,
                country = country,
                apartmentNumber = apartmentNumber ?: ""
        )

    }

    enum class ClientAddressStatus {
        VALID, INVALID, IN_VALIDATION, VERIFIED, UNVERIFIED, IN_REVIEW, UNKNOWN
    }

    enum class AddressType {
        RESIDENTIAL, TEMPORARY, UNKNOWN
    }
}
