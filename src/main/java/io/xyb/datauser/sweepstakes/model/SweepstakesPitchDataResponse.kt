/*
 * Wraps the pitch screen's optional pieces, a call to action and four parameterised texts, and
 * converts them to a SweepstakesPitchDataEntity.
 */
package io.xyb.datauser.sweepstakes.model

import base.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entity.SweepstakesPitchDataEntity
import io.xyb.datacommon.model.ParameterisedMessage

@JsonClass(generateAdapter = true)
data class SweepstakesPitchDataResponse(
    @Json(name = "cta") val cta: SweepstakesCta?,
    @Json(name = "title") val title: ParameterisedMessage?,
    @Json(name = "subtitle") val subtitle: ParameterisedMessage?,
    @Json(name = "body") val body: ParameterisedMessage?,
    @Json(name = "footnote") val footnote: ParameterisedMessage?
) : BaseResponse<SweepstakesPitchDataEntity>() {
    override fun toEntity(): SweepstakesPitchDataEntity {
        return SweepstakesPitchDataEntity(
            cta?.toEntity(),
            title?.toEntity(),
            subtitle?.toEntity(),
            body?.toEntity(),
            footnote?.toEntity()
        )
    }
}
