/*
 * Describes one spending category as read from JSON. It converts to an Inquiry entity, turning its
 * nested format into the matching entity through the format's own conversion.
 */
package io.xyb.databanking.moneymanagement.spendingcategories.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import o10.Inquiry

@JsonClass(generateAdapter = true)
data class SpendingCategory(
    @Json(name = "uuid") val uuid: String,
    @Json(name = "name") val name: String,
    @Json(name = "is_selectable") val isSelectable: Boolean,
    @Json(name = "format") val format: SpendingCategoryFormat
): EntityConvertible<Inquiry> {
    override fun toEntity(): Inquiry {
        return Inquiry(uuid, name, isSelectable, format.toEntity())
    }
}
