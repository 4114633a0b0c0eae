/*
 * A button's title and action identifier, both nullable.
 */
package entity

data class ButtonFeatureEntity(
    val title: String?,
    val actionIdentifier: String?
)
