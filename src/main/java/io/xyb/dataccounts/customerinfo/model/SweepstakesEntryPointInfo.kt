/*
 * Holds the JSON shape of a sweepstakes entry point and maps it to the SweepstakesEntryPoint
 * entity. Moshi reads the snake_case keys into these fields. toEntity then converts the message
 * fields and passes the identifiers and the countdown date through unchanged.
 */
package io.xyb.dataccounts.customerinfo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.datacommon.model.ParameterisedMessage
import java.util.Date
import sweepstakes.IllustrationIdentifier
import sweepstakes.PillIconIdentifier
import sweepstakes.SweepstakesEntryPoint

@JsonClass(generateAdapter = true)
data class SweepstakesEntryPointInfo(
    @Json(name = "title")
    val title: ParameterisedMessage,
    @Json(name = "subtitle")
    val subtitle: ParameterisedMessage?,
    @Json(name = "pill_title")
    val pillTitle: ParameterisedMessage?,
    @Json(name = "illustration_identifier")
    val illustrationIdentifier: IllustrationIdentifier,
    @Json(name = "pill_icon_identifier")
    val pillIconIdentifier: PillIconIdentifier?,
    @Json(name = "countdown_date")
    val countdownDate: Date?,
) : EntityConvertible<SweepstakesEntryPoint> {

    /**
     * The title is required, so it is always converted. The optional subtitle and pill title are
     * converted only when present; otherwise the entity gets null.
     */
    override fun toEntity(): SweepstakesEntryPoint {
        return SweepstakesEntryPoint(
            title = title.toEntity(),
            subtitle = subtitle?.toEntity(),
            pillTitle = pillTitle?.toEntity(),
            illustrationIdentifier = illustrationIdentifier,
            pillIconIdentifier = pillIconIdentifier,
            countdownDate = countdownDate,
        )
    }
}
