/*
 * Models one entry of the brand list and converts it to a GiftCardBrand entity. Every missing
 * field is replaced with a neutral default instead of failing.
 */
package io.xyb.datapartnertships.giftcards.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import entity.GiftCardBrand

@JsonClass(generateAdapter = true)
data class GiftCardBrandResponse(
    @Json(name = "brandName")
    val brandName: String?,
    @Json(name = "brandCode")
    val brandCode: String?,
    @Json(name = "cashbackPercentage")
    val cashbackPercentage: Double?,
    @Json(name = "redemptionMethods")
    val redemptionMethods: List<String>?,
    @Json(name = "logoUrl")
    val logoUrl: String?,
) : EntityConvertible<GiftCardBrand> {
    /**
     * For example, an entry with only brandName set converts with an empty code, an empty logo, no
     * redemption methods and 0.0 cashback.
     */
    override fun toEntity() = GiftCardBrand(
        brandName = brandName.orEmpty(),
        brandCode = brandCode.orEmpty(),
        cashbackPercentage = cashbackPercentage ?: 0.0,
        redemptionMethods = redemptionMethods.orEmpty(),
        logoUrl = logoUrl.orEmpty(),
    )
}
