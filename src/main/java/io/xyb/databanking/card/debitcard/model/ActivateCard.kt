/*
 * The activation result: whether the activated card replaces an earlier one.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActivateCard(
    @Json(name = "replacement") val replacement: Boolean?
)
