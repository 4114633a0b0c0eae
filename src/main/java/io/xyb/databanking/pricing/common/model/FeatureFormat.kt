/*
 * Describes one pricing feature read from JSON: an identifier, a name, optional plain and
 * parameterised descriptions, a required comparison, an optional footer and an optional more-info
 * list. toEntity maps it into an Inquiry, and nested models convert through their own toEntity.
 */
package io.xyb.databanking.pricing.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import es.toEntities
import io.xyb.datacommon.model.ParameterisedMessage
import v10.Inquiry

/**
 * API representation of a `FeatureFormat` message.
 */
@JsonClass(generateAdapter = true)
data class FeatureFormat(
    @Json(name = "feature_identifier")
    val featureIdentifier: String,
    @Json(name = "feature_name")
    val featureName: String,
    @Json(name = "feature_description")
    val featureDescription: String?,
    @Json(name = "feature_enhanced_description")
    val featureEnhancedDescription: ParameterisedMessage?,
    @Json(name = "feature_comparison")
    val featureComparison: FeatureComparison,
    @Json(name = "feature_footer")
    val footer: String?,
    @Json(name = "more_info")
    val moreInfo: List<MoreInfo>?,
) : EntityConvertible<Inquiry> {
    /**
     * The property footer becomes featureFooter. A null moreInfo becomes emptyList(), so this
     * mapping never passes null for moreInfo.
     */
    override fun toEntity() = Inquiry(
        featureIdentifier = featureIdentifier,
        featureName = featureName,
        featureDescription = featureDescription,
        featureEnhancedDescription = featureEnhancedDescription?.toEntity(),
        featureComparison = featureComparison.toEntity(),
        featureFooter = footer,
        moreInfo = moreInfo?.toEntities() ?: emptyList(),
    )
}
