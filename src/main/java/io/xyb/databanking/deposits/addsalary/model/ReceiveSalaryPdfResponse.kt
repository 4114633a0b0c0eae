/*
 * Moshi model for the PDF reply: one nullable url, with no entity conversion.
 */
package io.xyb.databanking.deposits.addsalary.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse

@JsonClass(generateAdapter = true)
data class ReceiveSalaryPdfResponse(
    @Json(name = "url")
    val url: String?
) : BaseResponse.WithoutEntity()
