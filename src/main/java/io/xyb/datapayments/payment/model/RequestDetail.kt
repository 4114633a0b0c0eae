/*
 * Holds a contact id, an amount and an optional email under snake_case JSON keys; only email may
 * be null.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class RequestDetail(
    @Json(name = "contact_id") val contactId: Long,
    @Json(name = "amount") val amount: BigDecimal,
    @Json(name = "email") val email: String?
)
