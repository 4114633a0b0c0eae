/*
 * Request model whose only constructor field is a required currency string, read and written under
 * the JSON key "currency".
 */
package io.xyb.dataccounts.bizaccounts.accountregrade.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class GetBizBalanceRequest(@Json(name = "currency") val currency: String) : Request()
