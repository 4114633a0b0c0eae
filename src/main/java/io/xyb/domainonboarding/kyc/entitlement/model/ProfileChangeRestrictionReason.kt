package io.xyb.domainonboarding.kyc.entitlement.model

/** Why changing the profile is restricted; matched by name, UNKNOWN otherwise. */
enum class ProfileChangeRestrictionReason {
    RECENTLY_CHANGED,
    UNDER_REVIEW,
    UNKNOWN
}
