/*
 * Holds the three optional footer fields read from JSON under snake_case keys and turns them into
 * a FooterEntity, parsing the style string through FooterStyles.
 */
package io.xyb.databanking.pricing.plandetails.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entities.FooterEntity
import es.EntityConvertible
import style.FooterStyles

@JsonClass(generateAdapter = true)
data class PlanFooter(
    @Json(name = "footer_style") val footerStyle: String?,
    @Json(name = "footer_title") val footerTitle: String?,
    @Json(name = "footer_action_identifier") val footerActionIdentifier: String?
) : EntityConvertible<FooterEntity?> {
    /**
     * Always returns an entity, even when every field is null; FooterStyles.parse runs only for a
     * non-null style, so a missing style stays null.
     */
    override fun toEntity(): FooterEntity = FooterEntity(
        footerStyle = footerStyle?.let { FooterStyles.parse(footerStyle) },
        footerTitle = footerTitle,
        footerActionIdentifier = footerActionIdentifier?.let { footerActionIdentifier }
    )
}
