/*
 * Envelope holding a session-status payload under "data"; conversion delegates entirely to that
 * payload.
 */
package io.xyb.datasession.forgotpasscodev2.model

import com.squareup.moshi.JsonClass
import base.BaseResponse
import sessionmodel.SessionStatusEntity

@JsonClass(generateAdapter = true)
data class GetSessionStatusDataResponse(
    val data: GetSessionStatusResponse
) : BaseResponse<SessionStatusEntity>() {

    /**
     * Ignores the envelope's own message and status fields.
     */
    override fun toEntity(): SessionStatusEntity {
        return data.toEntity()
    }
}
