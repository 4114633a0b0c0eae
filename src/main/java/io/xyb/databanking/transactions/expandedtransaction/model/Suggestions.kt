/*
 * Nullable name and img values offered as suggestions in merchant feedback, read from JSON keys of
 * the same names.
 */
package io.xyb.databanking.transactions.expandedtransaction.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Suggestions(
    @Json(name = "name")
    val name: String?,
    @Json(name = "img")
    val img: String?
)
