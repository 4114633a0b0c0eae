/*
 * Request bodies of the currency lists; each carries only the customer reference.
 */
package io.xyb.datapayments.currency.model.request

import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
class GetAllCurrencyListRequest : Request()

@JsonClass(generateAdapter = true)
class GetRecentCurrencyListRequest : Request()
