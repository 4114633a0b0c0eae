/*
 * Holds the currency whose business account regrade state is being requested.
 */
package io.xyb.dataccounts.bizaccounts.accountregrade.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class BizAccountStateRequest(@Json(name = "currency")val currency : String) : Request()
