/*
 * Lets this package name credit.CreditDecision without importing it.
 */
package creditdecision

typealias CreditDecision = credit.CreditDecision
