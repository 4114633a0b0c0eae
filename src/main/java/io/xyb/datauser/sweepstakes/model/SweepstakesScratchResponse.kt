/*
 * Wraps the sweepstakes scratch payload found under the JSON key data and turns it into a
 * SweepstakesScratch entity by converting that payload.
 */
package io.xyb.datauser.sweepstakes.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import entity.SweepstakesScratch

@JsonClass(generateAdapter = true)
data class SweepstakesScratchResponse(
    @Json(name = "data")
    val data: SweepstakesScratchDataResponse
) : BaseResponse<SweepstakesScratch>() {
    override fun toEntity(): SweepstakesScratch {
        return SweepstakesScratch(data.toEntity())
    }
}
