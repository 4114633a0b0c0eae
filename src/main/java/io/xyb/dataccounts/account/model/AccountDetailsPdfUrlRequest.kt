/*
 * Request payload holding one required account number, named "account_number" in JSON.
 */
package io.xyb.dataccounts.account.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class AccountDetailsPdfUrlRequest(@Json(name = "account_number") val accountNumber: String) : Request()
