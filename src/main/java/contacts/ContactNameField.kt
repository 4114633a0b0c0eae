/*
 * The name fields of the add-contact form.
 */
package contacts

enum class ContactNameField { FIRST_NAME, LAST_NAME, FULL_NAME }
