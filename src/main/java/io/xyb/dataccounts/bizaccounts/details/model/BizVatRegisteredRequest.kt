/*
 * Request body stating whether a business is VAT registered, with a required flag and an optional,
 * nullable VAT number.
 */
package io.xyb.dataccounts.bizaccounts.details.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class BizVatRegisteredRequest(
    @Json(name = "vat_registered")
    val vatRegistered: Boolean,
    @Json(name = "vat_number")
    val vatNumber: String?
): Request()
