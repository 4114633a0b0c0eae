/*
 * Response to a session start, which toEntity maps to a SessionEntity; every field may be null or
 * absent.
 */
package io.xyb.datasession.session.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import io.xyb.domainsession.session.model.UserStatus

import java.util.Date

import entity.SessionEntity

@JsonClass(generateAdapter = true)
data class StartSessionResponse(
    @Json(name = "data")
    val sessionData: SessionData?,

    @Json(name = "user_status")
    val userStatus: String?,

    @Json(name = "analytics_token")
    val analyticsToken: String?,

    @Json(name = "server_time")
    val serverTime: Date?,
    
    @Json(name = "quaritec_reference")
    val quaritecReference: String?
) : BaseResponse<SessionEntity>() {
    /**
     * userStatus is matched against UserStatus constant names, ignoring case, and a missing or
     * unmatched status gives null. A null token becomes empty, and a null message becomes -1.
     */
    override fun toEntity(): SessionEntity = SessionEntity(
        sessionData?.toEntity(),
        UserStatus.values().firstOrNull { it.name.equals(userStatus ?: "", ignoreCase = true) },
        analyticsToken.orEmpty(),
        serverTime,
        message ?: -1,
    )
}
