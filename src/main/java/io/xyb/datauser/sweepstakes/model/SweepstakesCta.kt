/*
 * Maps the server's call-to-action JSON to a domain entity: Moshi fills the three fields, and
 * toEntity converts the title and resolves the action string to a SweepstakesCtaAction constant.
 */
package io.xyb.datauser.sweepstakes.model

import base.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entity.SweepstakesCtaAction
import entity.SweepstakesCtaEntity
import io.xyb.datacommon.model.ParameterisedMessage

@JsonClass(generateAdapter = true)
data class SweepstakesCta(
    @Json(name = "title") val title: ParameterisedMessage,
    @Json(name = "action") val ctaAction: String,
    @Json(name = "deeplink") val ctaDeeplink: String?
) : BaseResponse<SweepstakesCtaEntity>() {
    override fun toEntity(): SweepstakesCtaEntity {
        return SweepstakesCtaEntity(
            title.toEntity(),
            SweepstakesCtaAction.values().find { it.name.equals(ctaAction, true) }
                ?: SweepstakesCtaAction.UNKNOWN,
            ctaDeeplink
        )
    }
}
