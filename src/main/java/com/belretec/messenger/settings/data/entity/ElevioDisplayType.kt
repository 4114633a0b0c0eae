/*
 * Enumerates display options whose @Json names equal their value strings, so Moshi's enum mapping
 * and the value property give the same wire text.
 */
package com.belretec.messenger.settings.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class ElevioDisplayType(
    val value: String
) {
    @Json(name = "display-related-articles-on-the-home-page")
    DISPLAY_RELATED("display-related-articles-on-the-home-page"),

    @Json(name = "display-button-for-access-to-articles")
    DISPLAY_BUTTON("display-button-for-access-to-articles");

    companion object
}
