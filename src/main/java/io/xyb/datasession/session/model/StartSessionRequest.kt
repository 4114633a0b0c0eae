/*
 * Request body for starting a session, read and written by its own adapter; every field is
 * required except the last, which may be null or absent.
 */
package io.xyb.datasession.session.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.sharedmodels.Device

@JsonClass(generateAdapter = true)
data class StartSessionRequest(
    @Json(name = "device")
    val device: Device,

    @Json(name = "app_version")
    val appVersion: String,

    @Json(name = "timezone")
    val timeZone: Long,

    @Json(name = "install_source")
    val installSource: String,
    
    @Json(name = "origin_mixpanel_id")
    val mixpanelId: String?,
)
