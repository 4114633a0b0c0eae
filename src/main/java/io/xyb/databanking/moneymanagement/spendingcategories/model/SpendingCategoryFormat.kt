/*
 * Holds the display details of a spending category, with id, color and two image addresses
 * required and is_used optional. It copies them unchanged into a SpendingCategoryFormatEntity, and
 * a null isUsed passes through as null.
 */
package io.xyb.databanking.moneymanagement.spendingcategories.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import o10.SpendingCategoryFormatEntity

@JsonClass(generateAdapter = true)
data class SpendingCategoryFormat(
    @Json(name = "id") val id: Int,
    @Json(name = "color") val color: String,
    @Json(name = "image_url") val imageUrl: String,
    @Json(name = "icon_url") val iconUrl: String,
    @Json(name = "is_used") val isUsed: Boolean?
): EntityConvertible<SpendingCategoryFormatEntity> {
    override fun toEntity(): SpendingCategoryFormatEntity {
        return SpendingCategoryFormatEntity(id, color, imageUrl, iconUrl, isUsed)
    }
}
