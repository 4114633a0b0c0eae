/*
 * Describes the JSON shape of the messenger settings payload, read and written by Moshi through
 * generated adapters. The root holds avatars plus nested style and general objects, and general
 * nests the optional integrations. Fields typed non-null, such as style, general and
 * minimumIdentification, make parsing fail when they are missing or null. Nullable fields may be
 * absent and become null.
 */
package com.belretec.messenger.settings.data.entity

import com.belretec.messenger.network.entity.settings.WidgetMode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SettingsDto(
    @Json(name = "avatars")
    val avatars: List<String>?,
    @Json(name = "style")
    val style: Style,
    @Json(name = "general")
    val general: General
) {

    /*-------------------------------style ---------------------------*/

    @JsonClass(generateAdapter = true)
    data class Style(
        @Json(name = "theme")
        val theme: Theme
    )

    /**
     * The background value is kept as a raw string, not parsed.
     */
    @JsonClass(generateAdapter = true)
    data class Theme(
        @Json(name = "background")
        val background: String
    )

    /*-------------------------------general ---------------------------*/

    @JsonClass(generateAdapter = true)
    data class General(
        @Json(name = "title")
        val title: Map<String, String>,
        @Json(name = "description")
        val description: Map<String, String>,
        @Json(name = "bulletinBoardEnabled")
        val bulletinBoardEnabled: Boolean,
        @Json(name = "bulletinBoardId")
        val bulletinBoardId: String?,
        @Json(name = "availableLocales")
        val availableLocales: List<String>,
        @Json(name = "logo")
        val logo: String?,
        @Json(name = "minimumIdentification")
        val minimumIdentification: String,
        @Json(name = "integrations")
        val integrations: Integrations?,
        @Json(name = "findArticles")
        val findArticles: Map<String, String>?,
        @Json(name = "startConversation")
        val startConversation: Map<String, String>?,
        @Json(name = "widgetMode")
        val widgetMode: WidgetMode?
    )

    /**
     * Either integration may be absent, so elevio and knowledge can both be null at once.
     */
    @JsonClass(generateAdapter = true)
    data class Integrations(
        @Json(name = "elevio")
        val elevio: Elevio?,
        @Json(name = "knowledge")
        val knowledge: NativeKnowledge?
    )

    /**
     * companyId may be null, but a present Elevio object must carry displayType and
     * searchBarPlaceholder.
     */
    @JsonClass(generateAdapter = true)
    data class Elevio(
        @Json(name = "companyId")
        val companyId: String?,
        @Json(name = "displayType")
        val displayType: ElevioDisplayType,
        @Json(name = "searchBarPlaceholder")
        val searchBarPlaceholder: Map<String, String>
    )

    /*-------------------------------knowledge---------------------------*/

    @JsonClass(generateAdapter = true)
    data class NativeKnowledge(
        @Json(name = "helpcenterId")
        val helpCenterId: String,
        @Json(name = "displayType")
        val displayType: DisplayType,
        @Json(name = "searchBarPlaceholder")
        val searchBarPlaceholder: Map<String, String>
    ) {

        // With no generated adapter, Moshi's built-in enum adapter maps strings through the @Json
        // names and throws on an unknown string.
        @JsonClass(generateAdapter = false)
        enum class DisplayType(val value: String) {
            /**
             * value repeats the JSON name, so value always equals the string read or written.
             */
            @Json(name = "display-button-for-access-to-articles")
            DisplayButtonForAccessToArticles("display-button-for-access-to-articles"),

            @Json(name = "display-related-articles-on-the-home-page")
            DisplayRelatedArticlesOnTheHomePage("display-related-articles-on-the-home-page");

            /**
             * Empty companion object with no members.
             */
            companion object
        }
    }
}
