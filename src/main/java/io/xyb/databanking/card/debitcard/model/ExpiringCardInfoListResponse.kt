/*
 * Wraps the response's data array of expiring cards and converts it into an ExpiringCardList
 * entity.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import tz.ExpiringCardList

@JsonClass(generateAdapter = true)
data class ExpiringCardInfoListResponse(
    @Json(name = "data")
    val cards: List<ExpiringCardInfo>?
) : BaseResponse<ExpiringCardList>() {
    /**
     * A missing data array yields an empty list rather than null, and each element converts
     * through its own toEntity.
     */
    override fun toEntity(): ExpiringCardList {
        return ExpiringCardList(
            list = cards?.map { it.toEntity() } ?: emptyList()
        )
    }
}
