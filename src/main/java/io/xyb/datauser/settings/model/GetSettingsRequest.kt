/*
 * Request body asking for stored settings, optionally narrowed to one type sent as the
 * settings_type JSON field.
 */
package io.xyb.datauser.settings.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import settings.SettingType
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class GetSettingsRequest(
        @Json(name = "settings_type")
        val settingType: SettingType? = null
) : Request()
