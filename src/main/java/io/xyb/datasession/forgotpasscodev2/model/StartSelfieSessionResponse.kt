/*
 * Holds the reply to starting a selfie session and turns it into a SelfieSessionEntity, treating a
 * missing or null motion_enabled as false.
 */
package io.xyb.datasession.forgotpasscodev2.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import domain.SelfieSessionEntity

@JsonClass(generateAdapter = true)
data class StartSelfieSessionResponse(
    val session: String,
    @Json(name = "motion_enabled") val motionEnabled: Boolean?) : BaseResponse<SelfieSessionEntity>(
) {

  override fun toEntity() = SelfieSessionEntity(session, motionEnabled ?: false)
}
