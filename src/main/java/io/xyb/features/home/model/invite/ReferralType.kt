/*
 * Referral programme kinds, plus ALL_INVITE_CODES_SHARED and UNKNOWN entries.
 */
package io.xyb.features.home.model.invite

enum class ReferralType {

    ONE_STEP_REFERRAL,
    TWO_STEP_REFERRAL,
    NO_BONUS_REFERRAL,

    ALL_INVITE_CODES_SHARED,

    UNKNOWN;
}
