/*
 * Account kinds parsed from text without regard to case.
 */
package q30

enum class AccountType {
    PERSONAL, BUSINESS, JOINT_PERSONAL, POTS, UNKNOWN;

    companion object {
        /**
         * Matches enum names ignoring case, e.g. "joint_personal" gives JOINT_PERSONAL; null or
         * any other text gives UNKNOWN.
         */
        fun fromValue(value: String?): AccountType =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: UNKNOWN

        fun fromName(name: String?): AccountType = fromValue(name)
    }
}
