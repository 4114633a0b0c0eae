/*
 * A flag for whether custom categories are allowed, with the default and custom Inquiry lists.
 */
package entity

import o10.Inquiry

data class ViewAction(
    val isCustomCategoryAllowed: Boolean,
    val defaultEntity: List<Inquiry>,
    val customEntity: List<Inquiry>
)
