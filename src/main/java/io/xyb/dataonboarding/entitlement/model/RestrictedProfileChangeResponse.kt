/*
 * Carries a profile-change restriction read from JSON and converts it to a RestrictedProfileChange
 * entity. It resolves the two reason strings to enum constants by exact name and fills absent or
 * unrecognised values with defaults.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import entity.RestrictedProfileChange
import io.xyb.domainonboarding.kyc.entitlement.model.AddressChangeReason
import io.xyb.domainonboarding.kyc.entitlement.model.ProfileChangeRestrictionReason

@JsonClass(generateAdapter = true)
data class RestrictedProfileChangeResponse(
    @Json(name = "reason") val reason: String?,
    @Json(name = "reason_of_restriction") val reasonOfRestriction: String?,
    @Json(name = "restriction_period_days") val restrictionPeriodDays: Int?,
) : EntityConvertible<RestrictedProfileChange> {
    /**
     * Name matching is case-sensitive, so a null or unlisted reason becomes ONBOARDING, an
     * unmatched restriction reason becomes UNKNOWN, and a missing period becomes 0 days.
     */
    override fun toEntity(): RestrictedProfileChange = RestrictedProfileChange(
        AddressChangeReason.values().firstOrNull { it.name == reason } ?: AddressChangeReason.ONBOARDING,
        ProfileChangeRestrictionReason.values().firstOrNull {
            it.name == reasonOfRestriction
        } ?: ProfileChangeRestrictionReason.UNKNOWN,
        restrictionPeriodDays ?: 0,
    )
}
