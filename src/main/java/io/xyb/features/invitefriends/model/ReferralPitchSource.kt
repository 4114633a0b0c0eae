/*
 * Closed set of referral pitch source constants, including an UNKNOWN member.
 */
package io.xyb.features.invitefriends.model

enum class ReferralPitchSource {
    INFO, SHARE, COPY, INVITE, UNKNOWN
}
