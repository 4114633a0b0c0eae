/*
 * Request body that asks for a cash advance quote for a product scheme, optionally asking for
 * every disallowed reason as well.
 */
package io.xyb.datapartnertships.cashadvance.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
class CashAdvanceQuoteRequest(
    @Json(name = "product_scheme") val productScheme: String,
    @Json(name = "include_all_disallowed_reasons") val includeAllDisallowedReasons: Boolean
) : Request()
