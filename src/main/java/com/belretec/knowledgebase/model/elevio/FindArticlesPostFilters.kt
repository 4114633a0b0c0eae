/*
 * Optional search filters made of a pin state and a list of tags, both null by default. Each
 * PinState constant maps to the JSON string of the same name.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FindArticlesPostFilters(
    @Json(name = "pinState")
    val pinState: PinState? = null,
    @Json(name = "tags")
    val tags: List<String>? = null
) {
    enum class PinState(val value: String) {
        @Json(name = "PINNED")
        PINNED("PINNED"),

        @Json(name = "UNPINNED")
        UNPINNED("UNPINNED")
    }
}
