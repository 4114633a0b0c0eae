/*
 * Wraps the statistics payload under the JSON key data and converts it into an Inquiry entity
 * through that payload's own conversion.
 */
package io.xyb.datauser.sweepstakes.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import entity.Inquiry

@JsonClass(generateAdapter = true)
data class SweepstakesStatsResponse(
    @Json(name = "data")
    val data: SweepstakeStatsDataResponse
): BaseResponse<Inquiry>() {
    override fun toEntity(): Inquiry {
        return Inquiry(data.toEntity())
    }
}
