/*
 * Holds a feature's subtitle and optional sub-description as messages read from JSON. toEntity
 * builds a FeatureDescriptionEntity by converting each message, and a null sub-description stays
 * null.
 */
package io.xyb.databanking.pricing.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.datacommon.model.ParameterisedMessage
import v10.FeatureDescriptionEntity

@JsonClass(generateAdapter = true)
data class FeatureDescription(
    @Json(name = "sub_title")
    val subTitle: ParameterisedMessage,
    @Json(name = "sub_description")
    val subDescription: ParameterisedMessage?,
) : EntityConvertible<FeatureDescriptionEntity> {
    override fun toEntity() = FeatureDescriptionEntity(
        subTitle = subTitle.toEntity(),
        subDescription = subDescription?.toEntity(),
    )
}
