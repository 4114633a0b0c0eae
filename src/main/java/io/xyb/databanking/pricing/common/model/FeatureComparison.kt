/*
 * Pairs an optional comparison text with a required feature description and converts both into a
 * FeatureComparisonEntity, with the description going through its own toEntity.
 */
package io.xyb.databanking.pricing.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import v10.FeatureComparisonEntity

@JsonClass(generateAdapter = true)
data class FeatureComparison(@Json(name = "comparison_optional") val comparisonOptional: String?,
                             @Json(name = "description") val featureDescription: FeatureDescription
) : EntityConvertible<FeatureComparisonEntity> {
  override fun toEntity(): FeatureComparisonEntity {
    return FeatureComparisonEntity(
        comparisonOptional,
        featureDescription.toEntity()
    )
  }
}
