/*
 * Turns the referral details payload into a ReferralDetails entity: the scheme type string becomes
 * a ReferralType, and each bonus is converted through its own toEntity.
 */
package io.xyb.datauser.referral.program.model

import referral.ReferralDetails
import referral.ReferralType
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible

@JsonClass(generateAdapter = true)
data class ReferredDetails(
    @Json(name = "referral_scheme_type")
    val referralSchemeType: String?,

    @Json(name = "received_bonuses")
    val receivedBonuses: List<ReferredDetailsBonus?>?,

    @Json(name = "next_bonus")
    val nextBonus: ReferredDetailsBonus?,
): EntityConvertible<ReferralDetails> {
    override fun toEntity(): ReferralDetails {
        // An absent received_bonuses list becomes an empty list, while null entries inside a
        // present list stay null in the result.
        return ReferralDetails(
            type = convertStringToReferralType(referralSchemeType),
            receivedBonuses = receivedBonuses?.map { it?.toEntity() } ?: listOf(),
            nextBonus = nextBonus?.toEntity(),
        )
    }

    private fun convertStringToReferralType(typeString: String?): ReferralType {
        // Compares against each constant name ignoring case, so any capitalisation matches; null
        // or unmatched strings fall back to UNKNOWN.
        return ReferralType.values().find { type ->
            type.name.equals(typeString, ignoreCase = true)
        } ?: ReferralType.UNKNOWN
    }
}
