/*
 * Account status parsed from text, ignoring case; null or unmatched text gives UNKNOWN.
 */
package fw

enum class AccountStatus {
    ACTIVE, PENDING, BLOCKED, CLOSED, UNKNOWN;

    companion object {
        fun fromValue(value: String?): AccountStatus =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
