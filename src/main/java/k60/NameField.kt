/*
 * The name fields of a contact that a save can reject.
 */
package k60

enum class NameField { FIRST_NAME, LAST_NAME, FULL_NAME }
