package settings

import java.util.Date

/** A customer setting, its value and when it last changed. */
data class SettingEntity(val settingType: SettingType, val value: String, val lastChanged: Date)
