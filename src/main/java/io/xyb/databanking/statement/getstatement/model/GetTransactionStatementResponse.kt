/*
 * Reply to a transaction statement request: the statement file's location and name, both nullable,
 * plus base response fields.
 */
package io.xyb.databanking.statement.getstatement.model

import api.ApiResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetTransactionStatementResponse(
    @Json(name = "file_url")
    val fileUrl: String?,

    @Json(name = "file_name")
    val fileName: String?
) : ApiResponse.BaseResponse()
