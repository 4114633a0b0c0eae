/*
 * Request body for deleting a virtual card, with a required reason and optional notes under
 * snake_case JSON keys, built on the shared Request base type.
 */
package io.xyb.databanking.card.virtual.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class VirtualCardDeleteRequest(
    /**
     * The reason that the card is being deleted.
     */
    @Json(name = "card_delete_reason")
    val cardDeleteReason: String,
    /**
     * Any additional notes that might add context to the card deletion, if applicable.
     */
    @Json(name = "notes")
    val notes: String?
): Request()
