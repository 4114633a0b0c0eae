/*
 * Response wrapper whose required data object converts to ScaChallenge, with toEntity handing off
 * to that payload's own conversion.
 */
package io.xyb.datapayments.strongcustomerauthentication.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import entity.ScaChallenge

@JsonClass(generateAdapter = true)
class ResolveScaChallengeResponse(
    @Json(name = "data") val data: ResolveScaChallenge
) : BaseResponse<ScaChallenge>() {
    override fun toEntity(): ScaChallenge {
        return data.toEntity()
    }
}
