/*
 * Wraps one file URL string as a value-compared data class.
 */
package accountdetails

data class AccountDetailsPdfUrlEntity(val fileUrl: String)
