/*
 * Describes an invited friend read from JSON and maps it to an InvitedFriendEntity. Every field
 * except remainingBonusAmount is nullable. toEntity fills gaps with defaults: empty strings for
 * text, zero for the two bonus amounts, false for the four flags and an empty list for earnings.
 * Each nested Earnings item is converted through its own toEntity.
 */
package io.xyb.datauser.referral.friends.model

import ca0.ReferralTypeMapper
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import java.math.BigDecimal
import java.util.Date
import u90.InvitedFriendEntity

@JsonClass(generateAdapter = true)
data class InvitedFriend(
    @Json(name = "name")
    val name: String?,
    @Json(name = "earnings")
    val earnings: List<Earnings>?,
    @Json(name = "referral_scheme_type")
    val referralType: String?,
    @Json(name = "first_bonus_amount")
    val firstBonusAmount: BigDecimal?,
    @Json(name = "second_bonus_amount")
    val secondBonusAmount: BigDecimal?,
    @Json(name = "quaritec_reference")
    val quaritecReference: String?,
    @Json(name = "invitation_date")
    val invitationDate: Date?,
    @Json(name = "nudge_sent")
    val nudgeSent: Boolean?,
    @Json(name = "nudge_sending_allowed")
    val nudgeSendingAllowed: Boolean?,
    @Json(name = "required_second_bonus_spend_amount")
    val requiredSecondBonusSpend: BigDecimal?,
    @Json(name = "remaining_bonus_amount")
    val remainingBonusAmount: BigDecimal,
    @Json(name = "has_potential_new_earnings")
    val hasPotentialNewEarnings: Boolean?,
    @Json(name = "email_used_as_name")
    val isEmailUsedAsName: Boolean?,
) : EntityConvertible<InvitedFriendEntity> {

    override fun toEntity(): InvitedFriendEntity {
        // This local shadows the property of the same name, so the entity receives the parsed
        // value and not the raw string; a null string is passed to parse as well.
        val referralType = ReferralTypeMapper.parse(referralType)
        // A null firstBonusAmount becomes 0, while a value such as 10.50 passes through unchanged;
        // secondBonusAmount is treated the same way.
        val firstBonus = firstBonusAmount ?: BigDecimal.ZERO
        val secondBonus = secondBonusAmount ?: BigDecimal.ZERO

        // remainingBonusAmount is non-null and is copied directly, while requiredSecondBonusSpend
        // keeps its null with no default.
        return InvitedFriendEntity(
            name = name.orEmpty(),
            quaritecReference = quaritecReference.orEmpty(),
            referralType = referralType,
            firstBonusAmount = firstBonus,
            secondBonusAmount = secondBonus,
            remainingBonusAmount = remainingBonusAmount,
            requiredSecondBonusSpend = requiredSecondBonusSpend,
            earnings = earnings?.map { it.toEntity() } ?: emptyList(),
            isNudgeSent = nudgeSent ?: false,
            isNudgeSendingAllowed = nudgeSendingAllowed ?: false,
            hasPotentialNewEarnings = hasPotentialNewEarnings ?: false,
            isEmailUsedAsName = isEmailUsedAsName ?: false,
        )
    }
}
