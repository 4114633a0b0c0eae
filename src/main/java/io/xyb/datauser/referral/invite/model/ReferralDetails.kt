/*
 * Holds referral details parsed from JSON with all fields nullable, and converts them to a
 * ReferralDetailsEntity with defaults filled in.
 */
package io.xyb.datauser.referral.invite.model

import domain.BonusEligibility
import referral.ReferralType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import entity.ReferralDetailsEntity

@JsonClass(generateAdapter = true)
data class ReferralDetails(
  @Json(name = "referred_by") val referredBy: String?,
  @Json(name = "type") val type: String?,
  @Json(name = "currency") val currency: String?,
  @Json(name = "first_bonus") val firstBonus: Int?,
  @Json(name = "second_bonus") val secondBonus: Int?,
  @Json(name = "required_second_bonus_spend_sum") val requiredSecondBonusSpendSum: Int?,
  @Json(name = "is_country_eligible") val bonusEligibility: BonusEligibility?
) : EntityConvertible<ReferralDetailsEntity> {

  /**
   * Null strings become empty and null amounts become 0, so a missing first_bonus reads as 0,
   * while bonusEligibility passes through unchanged and may stay null.
   */
  override fun toEntity(): ReferralDetailsEntity {
    return ReferralDetailsEntity(
        referredBy = referredBy.orEmpty(),
        type = mapTypeToDomain(type.orEmpty()),
        currency = currency.orEmpty(),
        firstBonus = firstBonus ?: 0,
        secondBonus = secondBonus ?: 0,
        requiredSecondBonusSpendSum = requiredSecondBonusSpendSum ?: 0,
        bonusEligibility = bonusEligibility
    )
  }

  /**
   * Matches an entry's name exactly and case-sensitively, so any other string, including one that
   * differs only in case, falls back to UNKNOWN.
   */
  private fun mapTypeToDomain(type: String): ReferralType {
    return ReferralType.entries.firstOrNull { it.name == type } ?: ReferralType.UNKNOWN
  }
}
