/*
 * Response that carries a raw verification state string and converts it to an
 * EmailVerificationEntity.
 */
package io.xyb.dataonboarding.onboarding.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import entity.EmailVerificationEntity
import io.xyb.domainonboarding.kyc.entitlement.model.EmailVerificationState

@JsonClass(generateAdapter = true)
data class EmailVerificationResult(
    @Json(name = "verification_state") val verificationState: String?
) : BaseResponse<EmailVerificationEntity>() {
    /**
     * Matches the string exactly against the enum constant names, case included, so a null or
     * unrecognised state becomes UNKNOWN.
     */
    override fun toEntity() = EmailVerificationEntity(
        EmailVerificationState.values().find { it.name == verificationState }
            ?: EmailVerificationState.UNKNOWN
    )
}
