/*
 * Pot strings grouped as business, personal and joint personal; each list may be null.
 */
package tx

data class ExistingPots(
    val business: List<String>?,
    val personal: List<String>?,
    val jointPersonal: List<String>?
)
