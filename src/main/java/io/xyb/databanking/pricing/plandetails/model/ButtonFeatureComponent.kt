/*
 * Button inside a plan-details feature, holding an optional title and action identifier, mapped
 * into a ButtonFeatureEntity.
 */
package io.xyb.databanking.pricing.plandetails.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import entity.ButtonFeatureEntity

@JsonClass(generateAdapter = true)
data class ButtonFeatureComponent(

    @Json(name = "title")
    val title: String?,

    @Json(name = "action_identifier")
    val actionIdentifier: String?

) : EntityConvertible<ButtonFeatureEntity> {

    /**
     * Both values are String? and passed by position, so their order must match the entity's.
     */
    override fun toEntity(): ButtonFeatureEntity {
        return ButtonFeatureEntity(title, actionIdentifier)
    }

}
