/*
 * Holds the decoded sweepstake statistics, with all four fields required, and maps them to
 * SweepstakeStatsEntity. The nested monetary amount is converted through its own toEntity, while
 * the counts and percentage are copied as they are.
 */
package io.xyb.datauser.sweepstakes.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import za0.SweepstakeStatsEntity

@JsonClass(generateAdapter = true)
data class SweepstakeStatsDataResponse(
    @Json(name = "entries_count") val entriesCount: Int,
    @Json(name = "win_count") val winCount: Int,
    @Json(name = "win_amount") val winAmount: MonetaryAmount,
    @Json(name = "win_percentage") val winPercentage: Double
) : BaseResponse<SweepstakeStatsEntity>() {
    override fun toEntity() = SweepstakeStatsEntity(
        entriesCount = entriesCount,
        winCount = winCount,
        winAmount = winAmount.toEntity(),
        winPercentage = winPercentage
    )
}
