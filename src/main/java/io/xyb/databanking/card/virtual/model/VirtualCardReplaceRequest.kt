/*
 * Request body for replacing a virtual card, with a reason and optional notes under snake_case
 * JSON keys, built on the shared Request base type.
 */
package io.xyb.databanking.card.virtual.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class VirtualCardReplaceRequest(

        @Json(name = "card_replace_reason")
        val cardReplaceReason: String, // REQUIRED. The reason that the card is being replaced.

        @Json(name = "notes")
        val notes: String? // Any additional notes that might be adding additional context to the card replacement, if applicable.
):Request()
