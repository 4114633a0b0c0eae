/*
 * Describes how one pricing plan is shown: its name, description, colour, feature lines, three
 * optional footers and an illustration key, each read from JSON by its snake_case key. Every field
 * may be null, and toEntity copies the values into a PlanFormatEntity, converting each footer
 * through its own toEntity.
 */
package io.xyb.databanking.pricing.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entity.PlanFormatEntity
import io.xyb.datacommon.model.ParameterisedMessage
import es.EntityConvertible

@JsonClass(generateAdapter = true)
data class PlanFormat(
    @Json(name = "plan_name")
    val planName: String?,

    @Json(name = "plan_description")
    val planDescription: String?,

    @Json(name = "plan_color")
    val planColor: String?,

    @Json(name = "plan_features")
    val planFeatures: List<String?>?,

    @Json(name = "plan_standard_footer")
    val planFooter: ParameterisedMessage?,

    @Json(name = "plan_sticky_footer")
    val planStickyFooter: ParameterisedMessage?,

    @Json(name = "plan_overview_onboarding_footer")
    val planOverviewOnbFooter: ParameterisedMessage?,

    @Json(name = "illustration_identifier")
    val illustrationIdentifier: String?
) : EntityConvertible<PlanFormatEntity> {
    /**
     * Arguments are positional, so their order must follow the PlanFormatEntity constructor, and a
     * null footer stays null through the safe calls.
     */
    override fun toEntity(): PlanFormatEntity =
        PlanFormatEntity(
            planName,
            planDescription,
            planColor,
            planFeatures,
            planFooter?.toEntity(),
            planStickyFooter?.toEntity(),
            planOverviewOnbFooter?.toEntity(),
            illustrationIdentifier
        )
}
