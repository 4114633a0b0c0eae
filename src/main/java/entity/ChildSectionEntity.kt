/*
 * A section with an optional title, subtitle and feature list.
 */
package entity

import plandetails.SectionFeatureEntity

data class ChildSectionEntity(
    val sectionTitle: String?,
    val sectionSubtitle: String?,
    val sectionFeatures: List<SectionFeatureEntity>?
)
