/*
 * Top-level pitch response whose payload sits under the non-null data key; toEntity wraps the
 * converted payload in a SweepstakesPitchEntity.
 */
package io.xyb.datauser.sweepstakes.model

import base.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entity.SweepstakesPitchEntity

@JsonClass(generateAdapter = true)
data class SweepstakesPitchResponse(
    @Json(name = "data") val data: SweepstakesPitchDataResponse
) : BaseResponse<SweepstakesPitchEntity>() {
    override fun toEntity(): SweepstakesPitchEntity {
        return SweepstakesPitchEntity(
            data.toEntity()
        )
    }
}
