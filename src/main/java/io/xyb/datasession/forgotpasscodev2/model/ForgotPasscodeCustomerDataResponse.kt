/*
 * Wraps a customer payload; its adapter requires "data" and sets the inherited message and status
 * only when their keys appear.
 */
package io.xyb.datasession.forgotpasscodev2.model

import com.squareup.moshi.JsonClass
import base.BaseResponse
import domain.ForgotPasscodeCustomerEntity

@JsonClass(generateAdapter = true)
data class ForgotPasscodeCustomerDataResponse(
    val data: ForgotPasscodeCustomerData,
) : BaseResponse<ForgotPasscodeCustomerEntity>() {
    /**
     * Uses only data, so message and status never reach the entity.
     */
    override fun toEntity(): ForgotPasscodeCustomerEntity = data.toEntity()
}
