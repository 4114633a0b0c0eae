/*
 * Wraps the brand-list JSON body, with a Moshi-generated adapter, and converts it to a
 * GiftCardBrands entity.
 */
package io.xyb.datapartnertships.giftcards.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import entity.GiftCardBrands

@JsonClass(generateAdapter = true)
data class GetGiftCardBrandsResponse(
    @Json(name = "brands")
    val brands: List<GiftCardBrandResponse>?,
) : BaseResponse<GiftCardBrands>() {
    /**
     * A missing or null brands array becomes an empty list, and each element is converted by its
     * own toEntity.
     */
    override fun toEntity(): GiftCardBrands =
        GiftCardBrands(brands = brands?.map { it.toEntity() }.orEmpty())
}
