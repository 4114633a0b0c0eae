/*
 * Referral bonus amounts read from JSON, with every field optional, and their conversion into a
 * ReferralAmounts entity with defaults filled in.
 */
package io.xyb.datauser.referral.program.model

import referralentity.ReferralAmounts
import referralentity.ReferralBonuses
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible

@JsonClass(generateAdapter = true)
data class Amounts(
    @Json(name = "referrer")
    val referrer: BonusValues?,
    @Json(name = "referred")
    val referred: BonusValues?,
    @Json(name = "currency")
    val currency: String?,
    @Json(name = "required_second_bonus_spend_sum")
    val requiredSecondBonusSpendSum: Int?
) : EntityConvertible<ReferralAmounts> {

    /**
     * Nulls become defaults: referrer and referred fall back to ReferralBonuses(), currency to an
     * empty string and the spend sum to 0.
     */
    override fun toEntity(): ReferralAmounts {
        return ReferralAmounts(
            referrer = referrer?.toEntity() ?: ReferralBonuses(),
            referred = referred?.toEntity() ?: ReferralBonuses(),
            currency = currency ?: "",
            requiredSecondBonusSpendSum = requiredSecondBonusSpendSum ?: 0
        )
    }
}
