/*
 * Holds the pot list, pot limit and global balance read from JSON and maps them to a
 * GetPotsEntity.
 */
package io.xyb.dataccounts.pots.switcher.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import pots.GetPotsEntity

import io.xyb.datacommon.sharedmodels.MonetaryAmount

@JsonClass(generateAdapter = true)
data class GetPotsResponse(
    @Json(name = "pot_list")
    val pots: List<Pot>?,
    @Json(name = "max_pots_limit")
    val potLimit: Int?,
    @Json(name = "global_balance")
    val globalBalance: MonetaryAmount?
) : BaseResponse<GetPotsEntity>() {

    /**
     * A null pot list becomes empty, while a null potLimit or globalBalance stays null.
     */
    override fun toEntity() = GetPotsEntity(
        pots?.map { it.toEntity() } ?: emptyList(),
        potLimit,
        globalBalance?.toEntity()
    )
}
