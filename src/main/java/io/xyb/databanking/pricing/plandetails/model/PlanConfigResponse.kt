/*
 * Holds the plan configuration payload read from JSON and turns it into a
 * PlanConfigResponseEntity. Each JSON key maps to one property through its @Json name. Only
 * plan_name and plan_color are required; every other property may be absent or null. toEntity
 * walks the whole tree: nested objects convert through their own toEntity, and plain values are
 * copied as they are.
 */
package io.xyb.databanking.pricing.plandetails.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import io.xyb.datacommon.model.ParameterisedMessage

import plans.PlanConfigResponseEntity

@JsonClass(generateAdapter = true)
data class PlanConfigResponse(
    @Json(name = "plan_name")
    val planName: String,
    @Json(name = "plan_color")
    val planColor: String,
    @Json(name = "subtitle")
    val subtitle: ParameterisedMessage?,
    @Json(name = "plan_footer")
    val planFooter: PlanFooter?,
    @Json(name = "header_dialog")
    val headerDialog: HeaderDialog?,
    @Json(name = "header_sub_dialog")
    val headerSubDialog: HeaderDialog?,
    @Json(name = "insufficient_funds")
    val insufficientFunds: Boolean?,
    @Json(name = "header_button_action_identifier")
    val headerButtonActionIdentifier: String?,
    @Json(name = "header_button_title")
    val headerButtonTitle: String?,
    @Json(name = "next_period")
    val nextPeriod: NextPeriod?,
    @Json(name = "feature_sections")
    val featureSections: List<ConfigFeatureSection>?,
    @Json(name = "plan_price")
    val planPrice: PlanPrice?,
    @Json(name = "joint_users")
    val jointUsers: JointUsers?
) : EntityConvertible<PlanConfigResponseEntity> {

    /**
     * A null nested value stays null instead of becoming an empty entity; an empty featureSections
     * list maps to an empty list and a null one to null.
     */
    override fun toEntity() = PlanConfigResponseEntity(
        planName = planName,
        planColor = planColor,
        subtitle = subtitle?.toEntity(),
        planFooter = planFooter?.toEntity(),
        headerDialog = headerDialog?.toEntity(),
        headerSubDialog = headerSubDialog?.toEntity(),
        insufficientFunds = insufficientFunds,
        headerButtonActionIdentifier = headerButtonActionIdentifier,
        headerButtonTitle = headerButtonTitle,
        nextPeriod = nextPeriod?.toEntity(),
        featureSections = featureSections?.map { it.toEntity() },
        planPrice = planPrice?.toEntity(),
        jointUsers = jointUsers?.toEntity()

    )
}
