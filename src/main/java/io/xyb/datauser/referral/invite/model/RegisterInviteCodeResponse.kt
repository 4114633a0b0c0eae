/*
 * Models the server's reply to an invite-code registration and maps it to the domain
 * RegisterInviteCodeEntity. Its generated JSON adapter fills the fields.
 */
package io.xyb.datauser.referral.invite.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import entity.BonusInformationEntity
import entity.RegisterInviteCodeEntity
import entity.RejectionReason

@JsonClass(generateAdapter = true)
data class RegisterInviteCodeResponse(
        @Json(name = "is_valid_code") val isValidCode: Boolean?,
        @Json(name = "rejection_reason") val rejectionReason: RejectionReason?,
        @Json(name = "bonus_information") val bonusInformation: BonusInformation?
) : BaseResponse<RegisterInviteCodeEntity>() {

    /**
     * Missing bonus information becomes an empty BonusInformationEntity rather than null, while
     * the validity flag and rejection reason pass through unchanged and may be null.
     */
    override fun toEntity(): RegisterInviteCodeEntity = RegisterInviteCodeEntity(
            isValidCode = isValidCode,
            rejectionReason = rejectionReason,
            bonusInformation = bonusInformation?.toEntity() ?: BonusInformationEntity()
    )
}
