/*
 * Wraps the challenge payload. Its adapter throws if "data" is missing or null, and sets message
 * and status only when their keys are present.
 */
package io.xyb.datasession.forgotpasscodev2.model

import com.squareup.moshi.JsonClass
import base.BaseResponse
import entity.GetForgotPasscodeChallengeEntity

@JsonClass(generateAdapter = true)
data class GetForgotPasscodeChallengeDataResponse(
    val data: GetForgotPasscodeChallengeResponse,
) : BaseResponse<GetForgotPasscodeChallengeEntity>() {
    override fun toEntity(): GetForgotPasscodeChallengeEntity = data.toEntity()
}
