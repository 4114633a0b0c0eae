/*
 * Section of plan details with an optional title, subtitle and feature list, mapped into a
 * ChildSectionEntity.
 */
package io.xyb.databanking.pricing.plandetails.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import entity.ChildSectionEntity

@JsonClass(generateAdapter = true)
data class ChildSection(

    @Json(name = "section_title")
    val sectionTitle: String?,

    @Json(name = "section_subtitle")
    val sectionSubtitle: String?,

    @Json(name = "section_features")
    val sectionFeatures: List<SectionFeature>?

) : EntityConvertible<ChildSectionEntity> {

    override fun toEntity(): ChildSectionEntity {
        // Each feature converts through its own toEntity; a null list stays null and an empty list
        // maps to an empty list.
        return ChildSectionEntity(sectionTitle, sectionSubtitle, sectionFeatures?.map { it.toEntity() })
    }

}
