/*
 * Carries an account number and an optional card address type as a request body, with snake_case
 * JSON keys.
 */
package io.xyb.databanking.card.debitcard.model

import cardaddress.CardAddressType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class DebitCardInfoRequest(
  @Json(name = "account_number") val accountNumber: String,
  @Json(name = "card_address_type") val cardAddressType: CardAddressType?
) : Request()
