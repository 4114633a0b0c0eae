/*
 * Describes a footer by its style, title and action identifier; only the style has a default,
 * which is null.
 */
package entities

import style.FooterStyles

data class FooterEntity(
    val footerStyle: FooterStyles? = null,
    val footerTitle: String?,
    val footerActionIdentifier: String?
)
