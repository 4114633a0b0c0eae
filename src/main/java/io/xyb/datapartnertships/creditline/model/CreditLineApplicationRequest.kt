/*
 * Holds the request body for a credit-line application: the application type plus credit-line and
 * credit-builder data. The creditLine property is sent under the key application_data, and further
 * fields come from Request.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import creditlinedomain.ApplicationType
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class CreditLineApplicationRequest(
    @Json(name = "application_type")
    val applicationType: ApplicationType,
    @Json(name = "application_data")
    val creditLine: CreditLineApplicationData.CreditLine,
    @Json(name = "credit_builder")
    val creditBuilder: CreditLineApplicationData.CreditBuilder
) : Request()
