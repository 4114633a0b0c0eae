/*
 * Settings entry parsed from JSON with every field optional, then turned into a SettingEntity for
 * the rest of the app.
 */
package io.xyb.datauser.settings.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import settings.SettingEntity
import settings.SettingType
import java.util.Date

@JsonClass(generateAdapter = true)
data class Setting(
        @Json(name = "settings_type")
        var settingsType: String? = null,
        @Json(name = "value")
        var value: String? = null,
        @Json(name = "last_changed")
        var lastChanged: Date? = null
) : EntityConvertible<SettingEntity> {
    override fun toEntity(): SettingEntity {
        return SettingEntity(
                settingType = SettingType.fromValue(settingsType),
                value = value.takeUnless { it.isNullOrEmpty() } ?: "",
                lastChanged = lastChanged ?: Date()
        )
    }
}
