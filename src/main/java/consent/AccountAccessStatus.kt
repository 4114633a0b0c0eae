/*
 * Lists the three states an account's access can be in.
 */
package consent

enum class AccountAccessStatus { ACTIVE, BLOCKED, RESTRICTED }
