/*
 * What the customer needs at a Western Union agent: the account reference to pay into and the amounts allowed.
 */
package model

data class WesternUnionCashTopUpModel(val reference: String, val minimumAmount: String, val maximumAmount: String)
