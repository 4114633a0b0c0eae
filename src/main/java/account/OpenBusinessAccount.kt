/*
 * One business reference string, compared by value as a data class.
 */
package account

data class OpenBusinessAccount(val businessReference: String)
