/*
 * Describes one titled section of features as read from the JSON keys section_title,
 * section_subtitle and section_features, and turns it into a FeatureSectionEntity.
 */
package io.xyb.databanking.pricing.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import v10.FeatureSectionEntity

@JsonClass(generateAdapter = true)
data class FeatureSection(
    @Json(name = "section_title") val sectionTitle: String,
    @Json(name = "section_subtitle") val sectionSubtitle: String?,
    @Json(name = "section_features") val sectionFeatures: List<Feature?>?,
) : EntityConvertible<FeatureSectionEntity> {
    override fun toEntity(): FeatureSectionEntity {
        return FeatureSectionEntity(
            sectionTitle,
            sectionSubtitle,
            sectionFeatures?.map { it?.toEntity() },
        )
    }
}
