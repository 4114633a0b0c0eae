/*
 * Request body carrying a required device and a token that falls back to its declared default when
 * omitted. Moshi generates its adapter.
 */
package io.xyb.datauser.settings.offlinebalance.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request
import io.xyb.datacommon.sharedmodels.Device

@JsonClass(generateAdapter = true)
data class OfflineBalanceRequest(
  @Json(name = "device") val device: Device,
  @Json(name = "token") val token: String = "YOUR_OFFLINE_BALANCE_TOKEN"
) : Request()
