/*
 * Wraps the promotions array of a list response and turns it into a PromotionsListEntity through
 * the BaseResponse toEntity contract.
 */
package io.xyb.datauser.promotions.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import promotion.PromotionsListEntity
import base.BaseResponse

@JsonClass(generateAdapter = true)
data class PromotionsListResponse(
    @Json(name = "promotions")
    val promotionsList: List<Promotion>?
) : BaseResponse<PromotionsListEntity>() {
    /**
     * A missing or null array becomes an empty list, and each element is converted through its own
     * toEntity.
     */
    override fun toEntity() =
        PromotionsListEntity(
            promotionsList = promotionsList?.map { it.toEntity() } ?: emptyList()
        )
}
