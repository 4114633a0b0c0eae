/*
 * Holds an optional button and an optional progress bar, read from the JSON keys "button" and
 * "progress_bar", and converts them to a FeatureComponentEntity.
 */
package io.xyb.databanking.pricing.plandetails.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import domain.FeatureComponentEntity

@JsonClass(generateAdapter = true)
data class FeatureComponent(

    @Json(name = "button")
    val button: ButtonFeatureComponent?,

    @Json(name = "progress_bar")
    val progressBar: ProgressBarFeatureComponent?

) : EntityConvertible<FeatureComponentEntity> {
    /**
     * Each part is converted only when it is present, and a missing part stays null in the entity.
     */
    override fun toEntity(): FeatureComponentEntity {
        return FeatureComponentEntity(
            button = button?.toEntity(),
            progressBar = progressBar?.toEntity()
        )
    }
}
