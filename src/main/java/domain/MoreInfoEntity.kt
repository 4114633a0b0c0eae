/*
 * A text with a required icon identifier and an optional action identifier.
 */
package domain

data class MoreInfoEntity(
    val text: String,
    val iconIdentifier: String,
    val actionIdentifier: String?
)
