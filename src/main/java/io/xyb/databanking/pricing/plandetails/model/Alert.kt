/*
 * Plan-details alert read from JSON with all five strings optional, and converted into an
 * AlertEntity.
 */
package io.xyb.databanking.pricing.plandetails.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import entity.AlertEntity

@JsonClass(generateAdapter = true)
data class Alert(

    @Json(name = "icon_url")
    val iconUrl: String?,

    @Json(name = "image_url")
    val imageUrl: String?,

    @Json(name = "title")
    val title: String?,

    @Json(name = "text")
    val text: String?,

    @Json(name = "tint_color")
    val tintColor: String?

) : EntityConvertible<AlertEntity> {

    /**
     * All five values are String? and passed by position, so a reordering on either side would
     * swap values without a compile error.
     */
    override fun toEntity(): AlertEntity {
        return AlertEntity(iconUrl, imageUrl, title, text, tintColor)
    }

}
