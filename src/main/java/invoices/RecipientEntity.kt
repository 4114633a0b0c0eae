/*
 * An invoice recipient's name and email; either may be null.
 */
package invoices

data class RecipientEntity(val name: String?, val email: String?)
