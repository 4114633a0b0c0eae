/*
 * Holds a rule read from JSON and turns it, through toEntity, into a q that carries the given key,
 * dependsOn, type and a lowercased list of options.
 */
package io.xyb.datapayments.contacts.dynamic.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import h60.q

@JsonClass(generateAdapter = true)
data class VisibilityCondition(
    @Json(name = "depends_on")
    val dependsOn: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "selected_option")
    val selectedOption: String?,
    @Json(name = "selected_options")
    val selectedOptions: List<String>?,
) {
    /**
     * The list takes priority over selectedOption: ["A","b"] becomes ["a","b"], and with no list
     * the result is a one-item list built from selectedOption.
     */
    fun toEntity(key: String) = q(
        key,
        dependsOn,
        type,
        if (selectedOptions != null) {
            selectedOptions.map { it.lowercase() }
        } else {
            listOf(selectedOption.orEmpty().lowercase())
        }
    )
}
