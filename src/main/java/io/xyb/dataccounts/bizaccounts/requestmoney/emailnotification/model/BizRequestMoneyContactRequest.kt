/*
 * One contact entry in a notification request: its amount as a string and its numeric id, both
 * required in JSON.
 */
package io.xyb.dataccounts.bizaccounts.requestmoney.emailnotification.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BizRequestMoneyContactRequest(
    @Json(name = "amount")
    val amount: String,
    @Json(name = "contact_id")
    val contactId: Long
)
