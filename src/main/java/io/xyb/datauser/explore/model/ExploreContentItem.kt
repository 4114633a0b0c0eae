/*
 * Holds one explore content card read from JSON and converts it to ExploreContentEntity. The two
 * messages convert through their own toEntity, and the three strings pass through unchanged.
 */
package io.xyb.datauser.explore.model

import explore.ExploreContentEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.datacommon.model.ParameterisedMessage

@JsonClass(generateAdapter = true)
data class ExploreContentItem(
        @Json(name = "title") val title: ParameterisedMessage,
        @Json(name = "subtitle") val subtitle: ParameterisedMessage,
        @Json(name = "icon_url") val iconUrl: String,
        @Json(name = "link_url") val linkUrl: String,
        @Json(name = "offer_tag") val offerTag: String

) : EntityConvertible<ExploreContentEntity> {

    /**
     * The arguments are positional, so their order must match the entity constructor.
     */
    override fun toEntity() = ExploreContentEntity(
            title.toEntity(),
            subtitle.toEntity(),
            iconUrl,
            linkUrl,
            offerTag
    )
}
