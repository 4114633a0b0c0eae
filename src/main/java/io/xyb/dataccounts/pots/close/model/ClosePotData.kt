/*
 * Holds the three string fields of a closed account, each bound to a snake_case JSON key, all
 * required and non-null.
 */
package io.xyb.dataccounts.pots.close.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClosePotData (@Json(name = "account_name")
                         val accountName: String,
                         @Json(name = "account_number")
                         val accountNumber: String,
                         @Json(name = "account_status")
                         val accountStatus: String)
