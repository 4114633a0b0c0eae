/*
 * Models the forgot-passcode SMS send reply: a nullable outer data holding an inner data object,
 * both converting to SmsSentEntity by delegating inward.
 */
package io.xyb.datasession.forgotpasscodev2.model.sms

import com.squareup.moshi.JsonClass
import entity.SmsSentEntity
import base.BaseResponse
import es.EntityConvertible

@JsonClass(generateAdapter = true)
data class ForgotPasscodeSendSmsDataResponse(
    val data: ForgotPasscodeSendSmsResponse?,
) : BaseResponse<SmsSentEntity>() {

    @JsonClass(generateAdapter = true)
    data class ForgotPasscodeSendSmsResponse(val data: ForgotPasscodeSmsSentData) :
        EntityConvertible<SmsSentEntity> {

        override fun toEntity(): SmsSentEntity = data.toEntity()

    }

    /**
     * requireNotNull throws IllegalArgumentException when data was absent or null.
     */
    override fun toEntity(): SmsSentEntity = requireNotNull(data).toEntity()

}
