package settings

/** The customer's settings; null when the backend sent none. */
data class SettingsEntity(val settings: List<SettingEntity>?)
