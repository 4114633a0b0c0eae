/*
 * Holds the decoded open-hours reply and converts it to OpenHoursEntity. Each absent or null flag
 * becomes false, while the next opening date passes through unchanged and may be null.
 */
package io.xyb.datauser.support.openhours.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import ya0.OpenHoursEntity

@JsonClass(generateAdapter = true)
data class OpenHoursResponse(
    @Json(name = "open_hours") val openHours: Boolean?,
    @Json(name = "chat_open_hours") val isChatOpen: Boolean?,
    @Json(name = "busy") val isBusy: Boolean?,
    @Json(name = "next_open_date") val nextOpenDate: String?
) : BaseResponse<OpenHoursEntity>() {
    override fun toEntity() = OpenHoursEntity(
        openHours ?: false,
        isChatOpen ?: false,
        isBusy ?: false,
        nextOpenDate
    )
}
