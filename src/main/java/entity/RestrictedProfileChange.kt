package entity

import io.xyb.domainonboarding.kyc.entitlement.model.AddressChangeReason
import io.xyb.domainonboarding.kyc.entitlement.model.ProfileChangeRestrictionReason

/** A profile change the customer may not make yet, why, and for how many days. */
data class RestrictedProfileChange(
    val reason: AddressChangeReason,
    val reasonOfRestriction: ProfileChangeRestrictionReason,
    val restrictionPeriodDays: Int
)
