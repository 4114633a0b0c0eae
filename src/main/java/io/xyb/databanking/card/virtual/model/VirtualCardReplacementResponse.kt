/*
 * Holds the replaced card's numeric id, its required last digits and an optional list of wallet
 * tokens read from the tokens key.
 */
package io.xyb.databanking.card.virtual.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VirtualCardReplacementResponse(
  @Json(name = "id") val cardId: Long,
  @Json(name = "last_digits") val lastDigits: String,
  @Json(name = "tokens") val cardTokens: List<CardTokenWallet>?,
)
