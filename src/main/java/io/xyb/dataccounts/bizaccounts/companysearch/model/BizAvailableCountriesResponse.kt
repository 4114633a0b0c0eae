/*
 * Response carrying an optional BizCurrency. toEntity wraps the currency's converted entity in
 * AvailableCountriesEntity and passes null through when currency is absent.
 */
package io.xyb.dataccounts.bizaccounts.companysearch.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import countries.AvailableCountriesEntity

@JsonClass(generateAdapter = true)
data class BizAvailableCountriesResponse(
    @Json(name = "currency")
    val currency: BizCurrency?
) : BaseResponse<AvailableCountriesEntity>() {
    override fun toEntity(): AvailableCountriesEntity = AvailableCountriesEntity(
        currency?.toEntity()
    )
}
