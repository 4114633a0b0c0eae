/*
 * Maps one section of the explore offers payload into a ViewAction. A section has a title, an
 * optional main banner and a list of items.
 */
package io.xyb.datauser.explore.model

import es.EntityConvertible
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import domain.ViewAction
import io.xyb.datacommon.model.ParameterisedMessage

/**
 * Data models for the explore offers API response.
 * These classes use Moshi annotations for JSON parsing.
 */

@JsonClass(generateAdapter = true)
data class ExploreOffersSection(
    @Json(name = "section_title") val sectionTitle: ParameterisedMessage,
    @Json(name = "main_banner") val mainBanner: ExploreMainBannerContentItem?,
    @Json(name = "items") val items: List<ExploreContentItem>
) : EntityConvertible<ViewAction> {
    /**
     * Each part is converted with its own toEntity, a null banner stays null and items keep their
     * order.
     */
    override fun toEntity(): ViewAction {
        return ViewAction(
            this.sectionTitle.toEntity(),
            this.mainBanner?.toEntity(),
            this.items.map { it.toEntity() }
        )
    }
}
