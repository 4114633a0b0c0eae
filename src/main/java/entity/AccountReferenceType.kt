/*
 * Lists the kinds of account reference and maps text to them.
 */
package entity

enum class AccountReferenceType {
    SORT_CODE_ACCOUNT_NUMBER, IBAN, UNKNOWN;

    companion object {
        /**
         * Matches names ignoring case, so "iban" gives IBAN; null or unmatched text gives UNKNOWN.
         */
        fun fromValue(value: String?): AccountReferenceType =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
