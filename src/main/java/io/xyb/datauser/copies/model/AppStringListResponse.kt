/*
 * Wraps the "data" array of a strings reply and turns it into one AppStrings entity keyed by each
 * item's key.
 */
package io.xyb.datauser.copies.model

import appstrings.AppStrings
import base.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppStringListResponse(
        @Json(name = "data") val list: List<AppStringResponse>
) : BaseResponse<AppStrings>() {

    override fun toEntity(): AppStrings {
        // associateBy keeps the last item per key, so with two items sharing a key the second
        // replaces the first.
        val appStringsMap = list.map { it.toEntity() }
                .associateBy { it.key }
        return AppStrings(appStringsMap)
    }
}
