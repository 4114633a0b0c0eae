/*
 * Response stating whether all onboarding codes are enabled and which codes are whitelisted,
 * converted into a ReferralOnboardingCodes entity.
 */
package io.xyb.datauser.referral.program.model

import referralentity.ReferralOnboardingCodes
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse

@JsonClass(generateAdapter = true)
data class ReferralOnboardingCodesEnabledResponse(
    @Json(name = "all_enabled")
    val allEnabled: Boolean?,
    @Json(name = "whitelisted_codes")
    val whitelistedCodes: List<String>?
) : BaseResponse<ReferralOnboardingCodes>() {

    /**
     * Absent values default to false and an empty list, so an empty body maps to allEnabled false
     * with no whitelisted codes.
     */
    override fun toEntity(): ReferralOnboardingCodes {
        return ReferralOnboardingCodes(
            allEnabled = this.allEnabled ?: false,
            whitelistedCodes = this.whitelistedCodes ?: listOf()
        )
    }
}
