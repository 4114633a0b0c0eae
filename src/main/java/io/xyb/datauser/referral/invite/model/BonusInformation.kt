/*
 * Holds the bonus part of a referral response as parsed from JSON, with every field nullable, and
 * converts it to a BonusInformationEntity.
 */
package io.xyb.datauser.referral.invite.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import entity.BonusInformationEntity
import entity.ReferralDetailsEntity

@JsonClass(generateAdapter = true)
data class BonusInformation(
    @Json(name = "bonus_type") val bonusType: String?,
    @Json(name = "referral_details") val referralDetails: ReferralDetails?
) : EntityConvertible<BonusInformationEntity> {

    /**
     * A null bonus type becomes an empty string, and missing details become a
     * ReferralDetailsEntity built with no arguments, so the entity never holds null.
     */
    override fun toEntity(): BonusInformationEntity {
        return BonusInformationEntity(
            bonusType = bonusType.orEmpty(),
            referralDetails = referralDetails?.toEntity() ?: ReferralDetailsEntity()
        )
    }
}
