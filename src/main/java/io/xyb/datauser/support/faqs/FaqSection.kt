/*
 * Holds one FAQ section as parsed from JSON, with every field nullable, and converts it into a
 * FaqSectionEntity.
 */
package io.xyb.datauser.support.faqs

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import ra0.FaqSectionEntity

@JsonClass(generateAdapter = true)
data class FaqSection(
    @Json(name = "id")
    val id: String?,
    @Json(name = "category_id")
    val categoryId: String?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "parent_section_id")
    val parentSectionId: String?
) : EntityConvertible<FaqSectionEntity> {
    /**
     * Null id, categoryId, name and description become empty strings, while parentSectionId is
     * passed as is, so a missing parent stays null in the entity.
     */
    override fun toEntity(): FaqSectionEntity = FaqSectionEntity(
        id = id.orEmpty(),
        categoryId = categoryId.orEmpty(),
        name = name.orEmpty(),
        description = description.orEmpty(),
        parentSectionId = parentSectionId
    )
}
