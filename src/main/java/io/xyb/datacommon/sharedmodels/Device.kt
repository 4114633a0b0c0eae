/*
 * Holds a set of device properties, all strings except a nullable root flag, and binds each one to
 * a JSON key for Moshi. Every field is nullable and has no default, so a JSON key that is missing
 * or null decodes to null instead of failing.
 */
package io.xyb.datacommon.sharedmodels

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Device(
    @Json(name="osversion") val osversion: String?,
    @Json(name="release") val release: String?,
    @Json(name="device") val device: String?,
    @Json(name="model") val model: String?,
    @Json(name="product") val product: String?,
    @Json(name="brand") val brand: String?,
    @Json(name="display") val display: String?,
    @Json(name="cpuabi") val cpuabi: String?,
    @Json(name="unknown") val unknown: String?,
    @Json(name="hardware") val hardware: String?,
    @Json(name="buildid") val buildId: String?,
    @Json(name="manufacturer") val manufacturer: String?,
    @Json(name="serial") val serial: String?,
    @Json(name="deviceuser") val deviceUser: String?,
    @Json(name="host") val host: String?,
    @Json(name="imei") val imei: String?,
    @Json(name="imsi") val imsi: String?,
    @Json(name="numberline1") val numberLine1: String?,
    @Json(name="mac") val mac: String?,
    @Json(name="deviceid") val deviceId: String?,
    @Json(name="androidid") val androidId: String?,

    @Json(name="screen") val screenResolution: String?,
    @Json(name = "device_fingerprint") val deviceFingerprint: String?,
    @Json(name = "appsflyer_id") val appsflyerId: String?,
    @Json(name = "is_root") val isRoot: Boolean?,
    @Json(name = "device_uuid") val deviceUuid: String?,
    @Json(name = "device_type") val deviceType: String?,

    )
