package appstrings

/** The app texts by key. */
data class AppStrings(val strings: Map<String?, AppString>)
