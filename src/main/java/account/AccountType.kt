/*
 * Gives q30's AccountType its name in the account package.
 */
package account

typealias AccountType = q30.AccountType
