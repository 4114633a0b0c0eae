/*
 * Holds one plan-details feature section as read from JSON, with every field optional, and
 * converts it into a ConfigFeatureSectionEntity. Conversion copies the three strings as they are
 * and calls toEntity on each nested object that is present, so absent parts stay null.
 */
package io.xyb.databanking.pricing.plandetails.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import io.xyb.datacommon.model.ParameterisedMessage

import z10.ConfigFeatureSectionEntity

@JsonClass(generateAdapter = true)
data class ConfigFeatureSection(
  @Json(name = "section_action_identifier") val sectionAction: String?,
  @Json(name = "section_title") val sectionTitle: String?,
  @Json(name = "section_button_title") val sectionButtonTitle: String?,
  @Json(name = "header_dialog") val headerDialog: HeaderDialog?,
  @Json(name = "section_footer") val sectionFooter: ParameterisedMessage?,
  @Json(name = "section_features") val sectionFeatures: List<SectionFeature>?,
  @Json(name = "child_section") val childSection: ChildSection?
) : EntityConvertible<ConfigFeatureSectionEntity> {

  /**
   * A null sectionFeatures list stays null rather than becoming empty; an empty list maps to an
   * empty list, and element order is kept.
   */
  override fun toEntity(): ConfigFeatureSectionEntity {
    return ConfigFeatureSectionEntity(
      sectionAction = sectionAction,
      sectionTitle = sectionTitle,
      sectionButtonTitle = sectionButtonTitle,
      headerDialog = headerDialog?.toEntity(),
      sectionFooter = sectionFooter?.toEntity(),
      sectionFeatures = sectionFeatures?.map { it.toEntity() },
      childSection = childSection?.toEntity()
    )
  }
}
