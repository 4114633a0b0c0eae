/*
 * A pot's account name, number and status, all required text.
 */
package entity

data class ClosePotEntity(val accountName: String, val accountNumber: String, val accountStatus: String)
