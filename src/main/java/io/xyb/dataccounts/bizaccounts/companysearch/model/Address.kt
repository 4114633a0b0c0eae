/*
 * Holds a postal address parsed from snake_case JSON keys, with every field optional. toEntity
 * passes city, country, houseNr, postCode, state and street by position to AddressEntity; careOf
 * and poBox are not carried over into the entity.
 */
package io.xyb.dataccounts.bizaccounts.companysearch.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import companies.AddressEntity

@JsonClass(generateAdapter = true)
data class Address(
    @Json(name = "care_of")
    val careOf: String?,
    @Json(name = "city")
    val city: String?,
    @Json(name = "country")
    val country: String?,
    @Json(name = "house_nr")
    val houseNr: String?,
    @Json(name = "po_box")
    val poBox: String?,
    @Json(name = "post_code")
    val postCode: String?,
    @Json(name = "state")
    val state: String?,
    @Json(name = "street")
    val street: String?
) : EntityConvertible<AddressEntity> {
    override fun toEntity(): AddressEntity = AddressEntity(
        city, country, houseNr, postCode, state, street
    )
}
