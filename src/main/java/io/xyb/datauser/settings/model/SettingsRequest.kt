/*
 * Request body for changing one setting: the new value and its type as a string, with an optional
 * public key sent alongside.
 */
package io.xyb.datauser.settings.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class SettingsRequest(
        @Json(name = "value")
        val value: String?,
        @Json(name = "settings_type")
        val settingType: String?,
        @Json(name = "public_key")
        val publicKey: String? = null
) : Request()
