/*
 * Holds the consent decode reply and maps its response type string to a ResponseType, passing data
 * through unchanged.
 */
package io.xyb.dataccounts.openbanking.decode

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import io.xyb.datacommon.util.annotation.DataString

import consent.CreateConsentsDecodeEntity
import consent.ResponseType

@JsonClass(generateAdapter = true)
data class CreateConsentsDecodeResponse(
        /**
         * 请求回调类型
         */
        @Json(name = "response_type")
        val responseType: String?,
        @DataString
        @Json(name = "data")
        var data: String?
) : BaseResponse<CreateConsentsDecodeEntity>() {

    override fun toEntity(): CreateConsentsDecodeEntity {
        val type = responseType ?: ""
        // Matches the type against the ResponseType names, ignoring case. A null type becomes an
        // empty string, which matches nothing and so yields UNKNOWN, as does any unrecognised
        // value.
        return CreateConsentsDecodeEntity(
                responseType = ResponseType.values().firstOrNull { it.name.equals(type, true) }
                        ?: ResponseType.UNKNOWN,
                data = this.data)
    }
}
