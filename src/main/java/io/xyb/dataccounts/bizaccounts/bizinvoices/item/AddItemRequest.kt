/*
 * Request body for adding an invoice item, serialised with snake_case keys; quantity and vat are
 * sent as strings and the pre-tax value as a MonetaryAmount.
 */
package io.xyb.dataccounts.bizaccounts.bizinvoices.item

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request
import io.xyb.datacommon.sharedmodels.MonetaryAmount

@Suppress("unused")
@JsonClass(generateAdapter = true)
class AddItemRequest(
    @Json(name = "name") val name: String,

    @Json(name = "quantity") val quantity: String,

    @Json(name = "pre_tax_value") val preTaxValue: MonetaryAmount,

    @Json(name = "vat") val vat: String
) : Request()
