/*
 * Describes the main explore banner read from JSON. It adds a pill title and a background colour
 * to the fields of a plain content card, and converts to ExploreMainBannerEntity.
 */
package io.xyb.datauser.explore.model

import explore.ExploreMainBannerEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.datacommon.model.ParameterisedMessage

@JsonClass(generateAdapter = true)
data class ExploreMainBannerContentItem(
    @Json(name = "title") val title: ParameterisedMessage,
    @Json(name = "subtitle") val subtitle: ParameterisedMessage,
    @Json(name = "pill_title") val pillTitle: ParameterisedMessage,
    @Json(name = "icon_url") val iconUrl: String,
    @Json(name = "link_url") val linkUrl: String,
    @Json(name = "bg_color") val bgColor: String,
    @Json(name = "offer_tag") val offerTag: String
) : EntityConvertible<ExploreMainBannerEntity> {
    /**
     * Named arguments tie each value to its entity parameter. The three messages convert through
     * their own toEntity, and the four strings are copied as they are.
     */
    override fun toEntity() = ExploreMainBannerEntity(
        title = title.toEntity(),
        subtitle = subtitle.toEntity(),
        pillTitle = pillTitle.toEntity(),
        iconUrl = iconUrl,
        linkUrl = linkUrl,
        bgColor = bgColor,
        offerTag = offerTag
    )
}
