/*
 * Converts one bonus payload into a ReferralBonus entity. The JSON key type is resolved to an
 * EarningType, while currency, amount and the required spend sum pass through unchanged, nulls
 * included.
 */
package io.xyb.datauser.referral.program.model

import referral.ReferralBonus
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import earning.EarningType

@JsonClass(generateAdapter = true)
data class ReferredDetailsBonus(
    @Json(name = "type")
    val referralSchemeType: String?,

    @Json(name = "currency")
    val currency: String?,

    @Json(name = "amount")
    val amount: Int?,

    @Json(name = "required_second_bonus_spend_sum")
    val requiredSecondBonusSpendSum: Int?
): EntityConvertible<ReferralBonus> {
    override fun toEntity(): ReferralBonus {
        return ReferralBonus(
            type = convertStringToEarningType(referralSchemeType),
            currency = currency,
            amount = amount,
            requiredSecondBonusSpendSum = requiredSecondBonusSpendSum,
        )
    }

    private fun convertStringToEarningType(typeString: String?): EarningType {
        // Matches constant names ignoring case; a null or unrecognised type becomes UNKNOWN rather
        // than failing.
        return EarningType.values().find { type ->
            type.name.equals(typeString, ignoreCase = true)
        } ?: EarningType.UNKNOWN
    }
}
