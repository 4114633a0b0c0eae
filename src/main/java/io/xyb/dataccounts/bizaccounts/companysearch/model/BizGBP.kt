/*
 * The same nullable country_iso_2, country_iso_3 and name fields as its neighbours, copied
 * positionally into a CountryEntity. Swapping constructor arguments would mix the two codes.
 */
package io.xyb.dataccounts.bizaccounts.companysearch.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import zw.CountryEntity

@JsonClass(generateAdapter = true)
data class BizGBP(
    @Json(name = "country_iso_2") val countryIso2: String?,
    @Json(name = "country_iso_3") val countryIso3: String?,
    @Json(name = "name") val name: String?
) : EntityConvertible<CountryEntity> {
    override fun toEntity() = CountryEntity(countryIso2, countryIso3, name)
}
