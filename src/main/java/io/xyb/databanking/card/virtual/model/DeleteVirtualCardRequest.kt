/*
 * Identifies the card to delete by its numeric id, serialized under the JSON key cardId.
 */
package io.xyb.databanking.card.virtual.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class DeleteVirtualCardRequest(
    @Json(name = "cardId") val cardId: Long
) : Request()
