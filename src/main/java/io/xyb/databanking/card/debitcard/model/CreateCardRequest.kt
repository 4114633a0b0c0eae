/*
 * Carries the account UUID, account number and card address type for creating a card, all required
 * and non-null, serialized by its adapter.
 */
package io.xyb.databanking.card.debitcard.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request
import cardaddress.CardAddressType

@JsonClass(generateAdapter = true)
data class CreateCardRequest(
    @Json(name = "account_uuid")
    val accountUuid: String,
    @Json(name = "account_number")
    val accountNumber: String,
    @Json(name = "card_address_type")
    val cardAddressType: CardAddressType
) : Request()
