/*
 * Holds an optional retry count and, in toEntity, copies it together with the object's status and
 * message into a VerifyContactAccountEntity.
 */
package io.xyb.datapayments.contacts.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import domain.VerifyContactAccountEntity

@JsonClass(generateAdapter = true)
data class VerifyContactAccountResponse(
    @Json(name = "retry_count") val retryCount : Int?
) : BaseResponse<VerifyContactAccountEntity>() {
    override fun toEntity(): VerifyContactAccountEntity {
        return VerifyContactAccountEntity(retryCount=retryCount, status=status, message=message)
    }
}
