/*
 * A contact with a name, an id and an optional email.
 */
package hx

data class ContactEntity(val name: String, val email: String?, val id: Long)
