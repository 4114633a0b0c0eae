/*
 * Carries one feature's identifier, name, icon link and optional description, and converts it into
 * a FeatureEntity field for field.
 */
package io.xyb.databanking.pricing.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.datacommon.model.ParameterisedMessage
import v10.FeatureEntity

@JsonClass(generateAdapter = true)
data class Feature(
    @Json(name = "feature_identifier")
    val featureIdentifier: String,
    @Json(name = "feature_name")
    val featureName: String?,
    @Json(name = "icon_url")
    val iconUrl: String?,
    @Json(name = "description")
    val description: ParameterisedMessage?
) : EntityConvertible<FeatureEntity> {
  /**
   * Only description needs its own conversion, and when it is absent the entity receives null; the
   * other values pass through unchanged.
   */
  override fun toEntity(): FeatureEntity {
    return FeatureEntity(
        featureIdentifier,
        featureName,
        iconUrl,
        description?.toEntity()
    )
  }
}
