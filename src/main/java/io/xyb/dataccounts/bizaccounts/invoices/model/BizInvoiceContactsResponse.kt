/*
 * Response body whose data key holds one page of contacts, extending BaseResponse.Simple with no
 * further members.
 */
package io.xyb.dataccounts.bizaccounts.invoices.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse

@JsonClass(generateAdapter = true)
data class BizInvoiceContactsResponse(
    @Json(name = "data") val data: BizInvoiceContactData?,
): BaseResponse.Simple()
