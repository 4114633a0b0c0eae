/*
 * Holds the top-level explore offers payload as a list of sections. It turns that payload into an
 * ExploreOffersEntity by converting each section in order.
 */
package io.xyb.datauser.explore.model

import base.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import domain.ExploreOffersEntity

/**
 * API Response wrapper for explore offers data
 */
@JsonClass(generateAdapter = true)
data class ExploreOffersResponse(
    @Json(name = "data") val data: List<ExploreOffersSection>,
) : BaseResponse<ExploreOffersEntity>() {
    override fun toEntity(): ExploreOffersEntity {
        return ExploreOffersEntity(
            data.map { it.toEntity() }
        )
    }
}
