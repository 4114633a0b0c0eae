/*
 * Which merchant fields the customer reports as wrong, under the same keys as Suggestions.
 */
package io.xyb.databanking.transactions.expandedtransaction.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WrongFields(
    @Json(name = "name")
    val name: Boolean?,
    @Json(name = "img")
    val img: Boolean?
)
