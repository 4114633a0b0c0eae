/*
 * Request body that changes a contact request's status. Both properties are non-null, so JSON that
 * lacks either one fails when it is read.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entities.ContactRequestTypes
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class UpdateRequestStatusRequest(
    @Json(name = "status") val status: ContactRequestTypes.RequestStatus,

    @Json(name = "request_id")
    val requestId: Long
) : Request()
