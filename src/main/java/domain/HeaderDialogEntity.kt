/*
 * A header dialog's colour, title, icon, parameterised description, action identifier and action
 * title, all optional.
 */
package domain

import k30.ParameterisedMessageEntity

data class HeaderDialogEntity(
    val dialogColor: String?,
    val dialogTitle: String?,
    val dialogIcon: String?,
    val dialogDescription: ParameterisedMessageEntity?,
    val dialogActionIdentifier: String?,
    val dialogActionTitle: String?
)
