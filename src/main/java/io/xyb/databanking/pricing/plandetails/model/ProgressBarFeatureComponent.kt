/*
 * Holds a progress bar's color, numeric value and optional parameterised description as read from
 * JSON. It converts to ProgressBarFeatureEntity, passing color and value through unchanged and
 * converting the description only when one is present.
 */
package io.xyb.databanking.pricing.plandetails.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import io.xyb.datacommon.model.ParameterisedMessage

import entity.ProgressBarFeatureEntity

@JsonClass(generateAdapter = true)
data class ProgressBarFeatureComponent(

    @Json(name = "color") val color: String?,
    @Json(name = "value") val value: Double?,
    @Json(name = "description") val description: ParameterisedMessage?,
) : EntityConvertible<ProgressBarFeatureEntity> {

    override fun toEntity() = ProgressBarFeatureEntity(
        color = color,
        value = value,
        description = description?.toEntity(),
    )

}
