/*
 * Optional first and second bonus amounts read from JSON, converted into a ReferralBonuses entity.
 */
package io.xyb.datauser.referral.program.model

import referralentity.ReferralBonuses
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible

@JsonClass(generateAdapter = true)
data class BonusValues(
    @Json(name = "first_bonus")
    val firstBonus: Int?,
    @Json(name = "second_bonus")
    val secondBonus: Int?
) : EntityConvertible<ReferralBonuses> {

    /**
     * A missing or null bonus becomes 0; for example {"first_bonus": 5} gives firstBonus 5 and
     * secondBonus 0.
     */
    override fun toEntity(): ReferralBonuses {
        return ReferralBonuses(
            firstBonus = this.firstBonus ?: 0,
            secondBonus = this.secondBonus ?: 0
        )
    }
}
