/*
 * Holds the scratch-sweepstake payload, with each property bound to a snake_case JSON key, and
 * turns it into a ViewAction domain object. toEntity converts each nested response through its own
 * toEntity and keeps optional parts null when they are absent. It passes the id, the campaign name
 * and the dates through unchanged.
 */
package io.xyb.datauser.sweepstakes.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import io.xyb.datacommon.model.ParameterisedMessage
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import za0.SweepstakeState
import za0.ViewAction
import java.util.Date

@JsonClass(generateAdapter = true)
data class SweepstakesScratchDataResponse(
        @Json(name = "sweepstake_id")
        val sweepstakeId: String?,
        @Json(name = "campaign_name")
        val campaignName: String?,
        @Json(name = "state")
        val state: String,
        @Json(name = "cta")
        val cta: SweepstakesCta?,
        @Json(name = "title")
        val title: ParameterisedMessage,
        @Json(name = "subtitle")
        val subtitle: ParameterisedMessage?,
        @Json(name = "footnote")
        val footnote: ParameterisedMessage?,
        @Json(name = "how_it_works")
        val howItWorks: List<ParameterisedMessage>,
        @Json(name = "prize_amount")
        val prizeAmount: MonetaryAmount?,
        @Json(name = "expiration_date")
        val expirationDate: Date?,
        @Json(name = "draw_date")
        val drawDate: Date?
): BaseResponse<ViewAction>() {
        override fun toEntity(): ViewAction {
                // The state string is matched against the SweepstakeState constant names while
                // ignoring case. For example, "open" and "OPEN" both select a constant named OPEN
                // if one exists. A string that matches no name yields UNKNOWN rather than
                // throwing.
                val state = SweepstakeState.values().firstOrNull {
                        it.name.equals(this.state, ignoreCase = true)
                } ?: SweepstakeState.UNKNOWN
                // Optional parts are converted only when present, so a null cta, subtitle,
                // footnote or prizeAmount stays null in the ViewAction.
                val cta = cta?.toEntity()
                val title = title.toEntity()
                val subtitle = subtitle?.toEntity()
                val footnote = footnote?.toEntity()
                // Each how-it-works message is converted in its original order, and an empty list
                // gives an empty list.
                val howItWorks = howItWorks.map { it.toEntity() }
                val prizeAmount = prizeAmount?.toEntity()

                return ViewAction(sweepstakeId = sweepstakeId,
                        campaignName = campaignName,
                        state = state,
                        cta = cta,
                        title = title,
                        subtitle = subtitle,
                        footnote = footnote,
                        howItWorks = howItWorks,
                        prizeAmount = prizeAmount,
                        expirationDate = expirationDate,
                        drawDate = drawDate
                )
        }
}
