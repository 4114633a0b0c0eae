/*
 * Carries one account's closing instructions for Moshi: a required currency plus an optional
 * contact account id and an optional donation flag.
 */
package io.xyb.datauser.settings.closeaccount.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CloseAccountAccount(
    @Json(name = "currency")
    val currency: String,
    @Json(name = "contact_account_id")
    val contactAccountId: Long?,
    @Json(name = "donate_funds")
    val donateFunds: Boolean?
)
