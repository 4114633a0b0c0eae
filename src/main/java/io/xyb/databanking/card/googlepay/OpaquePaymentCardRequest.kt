/*
 * Request body that names a card by its numeric id and a wallet provider, which is "GOOGLE" unless
 * set otherwise.
 */
package io.xyb.databanking.card.googlepay

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class OpaquePaymentCardRequest(
    @Json(name = "card_id") val cardId: Long,
    @Json(name = "provider") val provider: String = "GOOGLE",
) : Request()
