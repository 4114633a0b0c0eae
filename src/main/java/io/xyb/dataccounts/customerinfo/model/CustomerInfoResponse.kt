/*
 * Top-level customer-info response whose required data payload is converted into a
 * CustomerInfoResult entity.
 */
package io.xyb.dataccounts.customerinfo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import tx.CustomerInfoResult

@JsonClass(generateAdapter = true)
data class CustomerInfoResponse(
    @Json(name = "data")
    val data: Data
) : BaseResponse<CustomerInfoResult>() {

    override fun toEntity(): CustomerInfoResult =
        CustomerInfoResult(data.toEntity())
}
