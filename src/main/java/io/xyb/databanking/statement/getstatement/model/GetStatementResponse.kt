/*
 * Holds the reply to a statement-file request: reference, file location, type, name, date range
 * and a numeric time zone, all nullable. It also carries the base response's message and status.
 */
package io.xyb.databanking.statement.getstatement.model

import api.ApiResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * Null and a missing key give the same result here. The wire name "timeZone" is the only key in
 * this type that is not snake_case.
 */
@JsonClass(generateAdapter = true)
data class GetStatementResponse(
    @Json(name = "quaritec_reference")
    val quaritecReference: String?,
    @Json(name = "file_url")
    val fileUrl: String?,
    @Json(name = "file_type")
    val fileType: String?,
    @Json(name = "file_name")
    val fileName: String?,

    @Json(name = "date_from")
    val dateFrom: Date?,
    @Json(name = "date_to")
    val dateTo: Date?,
    @Json(name = "timeZone")
    val timeZone: Long?
) : ApiResponse.BaseResponse()
