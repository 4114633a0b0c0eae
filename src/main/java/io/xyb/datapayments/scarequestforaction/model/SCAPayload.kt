/*
 * Holds a payment's merchant, amount, currency and card details as read from JSON. Moshi
 * annotations map the snake_case JSON keys to these properties, and only the nullable properties
 * may be missing or null.
 */
package io.xyb.datapayments.scarequestforaction.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import entity.EntityMappable

import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class SCAPayload(
    val id: String,
    @Json(name = "merchant_name")
    val merchantName: String,
    @Json(name = "merchant_url")
    val merchantUrl: String?,
    @Json(name = "redirect_app_url")
    val redirectAppUrl: String?,
    val amount: BigDecimal,
    @Json(name = "transaction_currency")
    val transactionCurrencyCode: String,
    @Json(name = "card_currency")
    val cardCurrencyCode: String,
    @Json(name = "card_last4")
    val cardLast4: String,
    @Json(name = "card_state")
    val cardStatus: String,
    @Json(name = "changed_from")
    val changedFrom: String?
): EntityMappable<Void>() {
    /**
     * Always throws, so this payload can never be turned into an entity through EntityMappable.
     * The exception message names the mapping path to use instead.
     */
    override fun toEntity(): Void? {
        throw UnsupportedOperationException("Use ActionRequestObject mapToDomain() instead")
    }
}
