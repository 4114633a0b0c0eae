/*
 * Carries the applicant lookup reply decoded from JSON and converts it into an ApplicantIdEntity
 * for the layers above.
 */
package io.xyb.dataonboarding.onfido.model

import base.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entity.ApplicantIdEntity

@JsonClass(generateAdapter = true)
data class GetApplicantIdResponse(
    @Json(name = "applicant_id") val applicantId: String?,
    @Json(name = "session") val sessionToken: String?,
    @Json(name = "motion_enabled") val motionEnabled: Boolean?,
) : BaseResponse<ApplicantIdEntity>() {
    /**
     * A missing applicant id becomes an empty string and a missing motion flag becomes false; the
     * session token stays nullable.
     */
    override fun toEntity() = ApplicantIdEntity(
        applicantId = applicantId.orEmpty(),
        sessionToken = sessionToken,
        motionEnabled = motionEnabled ?: false,
    )
}
