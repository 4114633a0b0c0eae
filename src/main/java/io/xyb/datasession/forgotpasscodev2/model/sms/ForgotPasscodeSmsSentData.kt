/*
 * Holds the resend and retry counts from the resend_count and retry_count JSON keys and maps them
 * into SmsSentEntity.
 */
package io.xyb.datasession.forgotpasscodev2.model.sms

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entity.SmsSentEntity
import es.EntityConvertible

@JsonClass(generateAdapter = true)
data class ForgotPasscodeSmsSentData(
    @Json(name = "resend_count")
    val resendCount: Int,
    @Json(name = "retry_count")
    val retryCount: Int
) : EntityConvertible<SmsSentEntity> {
    /**
     * Passes resendCount first, then retryCount.
     */
    override fun toEntity(): SmsSentEntity = SmsSentEntity(resendCount, retryCount)
}
