/*
 * Holds an optional postal address, with every part nullable, and converts it one-to-one into an
 * AddressEntity.
 */
package io.xyb.datapayments.contacts.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import entity.AddressEntity

@JsonClass(generateAdapter = true)
data class Address(
    val city: String?,
    @Json(name = "post_code") val postCode: String?,
    val address: String?,
    val neighbourhood: String?,
    val country: String?,
    val state: String?
) : EntityConvertible<AddressEntity> {

    /**
     * Arguments are passed by position, so changing the order of this class's properties or of
     * AddressEntity's parameters would silently swap fields. Nulls pass through unchanged.
     */
    override fun toEntity(): AddressEntity {
        return AddressEntity(
            city,
            postCode,
            address,
            neighbourhood,
            country,
            state
        )
    }
}
