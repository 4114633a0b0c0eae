/*
 * Holds a session's raw status text and maps it case-insensitively onto a SessionStatus constant,
 * falling back to UNKNOWN.
 */
package io.xyb.datasession.forgotpasscodev2.model

import com.squareup.moshi.JsonClass
import es.EntityConvertible
import sessionmodel.SessionStatus
import sessionmodel.SessionStatusEntity

@JsonClass(generateAdapter = true)
data class GetSessionStatusResponse(
    val status: String
) : EntityConvertible<SessionStatusEntity> {

    override fun toEntity(): SessionStatusEntity {
        // Scans every constant in turn, so "unknown" and "Unknown" both match UNKNOWN.
        val sesStatus = SessionStatus.values()
            .firstOrNull {
                it.name.equals(status, true)
            } ?: SessionStatus.UNKNOWN

        return SessionStatusEntity(sesStatus)
    }
}
