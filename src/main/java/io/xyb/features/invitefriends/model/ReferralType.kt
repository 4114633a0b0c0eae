/*
 * Closed set of referral program type constants, including an UNKNOWN member.
 */
package io.xyb.features.invitefriends.model

enum class ReferralType {
    ONE_STEP_REFERRAL, TWO_STEP_REFERRAL, NO_BONUS_REFERRAL, ALL_INVITE_CODES_SHARED, UNKNOWN
}
