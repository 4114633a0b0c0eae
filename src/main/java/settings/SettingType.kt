package settings

/** A customer setting; sent by name, read by [fromValue]. */
enum class SettingType {
    SHOW_LOGGED_OUT_BALANCE,
    MARKETING_NOTIFICATIONS,
    UNKNOWN;

    companion object {
        /** The setting a backend name stands for, ignoring case; UNKNOWN for null or any other name. */
        fun fromValue(value: String?): SettingType =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
