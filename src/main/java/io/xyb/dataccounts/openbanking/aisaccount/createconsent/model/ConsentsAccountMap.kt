/*
 * Holds one account's identifiers for a consent request, mapped to snake_case JSON keys, and
 * extends Request; Moshi serializes it through ConsentsAccountMapJsonAdapter.
 */
package io.xyb.dataccounts.openbanking.aisaccount.createconsent.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class ConsentsAccountMap(
    @Json(name = "resource_id")
    val resourceId: String,
    @Json(name = "currency")
    val currency: String,
    @Json(name = "account_type")
    val accountType: String,
    @Json(name = "account_id")
    val accountId: String
): Request()
