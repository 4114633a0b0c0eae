package appstrings

/** A translated app text: its language, key and value. */
data class AppString(val language: String?, val key: String?, val value: String?)
