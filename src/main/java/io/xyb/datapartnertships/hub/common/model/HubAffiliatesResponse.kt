/*
 * Holds the affiliates list of a response and builds a HubAffiliatesEntity by converting each
 * element.
 */
package io.xyb.datapartnertships.hub.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import entity.HubAffiliatesEntity

@JsonClass(generateAdapter = true)
data class HubAffiliatesResponse(
    @Json(name = "affiliates") val affiliates: List<Affiliate?>?
) : BaseResponse<HubAffiliatesEntity>() {
    /**
     * A null list stays null, and null elements become null entries instead of being dropped.
     */
    override fun toEntity(): HubAffiliatesEntity {
        return HubAffiliatesEntity(
            affiliates?.map { it?.toEntity() }
        )
    }
}
