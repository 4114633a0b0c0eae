/*
 * Holds one plan-section feature as read from JSON and maps it to a SectionFeatureEntity. Every
 * field is optional, and the nested components and description convert through their own toEntity
 * methods.
 */
package io.xyb.databanking.pricing.plandetails.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.datacommon.model.ParameterisedMessage
import plandetails.SectionFeatureEntity

@JsonClass(generateAdapter = true)
data class SectionFeature(
        @Json(name = "feature_identifier")
        val featureIdentifier: String?,
        @Json(name = "feature_name")
        val featureName: String?,
        @Json(name = "icon_url")
        val iconUrl: String?,
        @Json(name = "feature_components")
        val sectionFeatures: List<FeatureComponent?>?,
        @Json(name = "description")
        val description: ParameterisedMessage?
) : EntityConvertible<SectionFeatureEntity>{
    /**
     * mapNotNull drops null entries, so a component list like [a, null, b] becomes two entities,
     * while a missing list stays null rather than becoming empty.
     */
    override fun toEntity(): SectionFeatureEntity =
            SectionFeatureEntity(featureIdentifier = featureIdentifier,
                                 featureName = featureName,
                                 iconUrl = iconUrl,
                                 sectionFeatures = sectionFeatures?.mapNotNull { it?.toEntity() },
                                 description = description?.toEntity())
}
