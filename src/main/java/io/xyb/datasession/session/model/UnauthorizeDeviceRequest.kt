/*
 * Request body naming the device to unauthorize, which may be null; its other fields come from
 * Request, not from this constructor.
 */
package io.xyb.datasession.session.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request
import io.xyb.datacommon.sharedmodels.Device

@JsonClass(generateAdapter = true)
data class UnauthorizeDeviceRequest(
    @Json(name = "device")
    val device: Device?
) : Request()
