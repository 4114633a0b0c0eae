/*
 * Request body whose only constructor field is the required amount, written under the JSON key
 * amount.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request
import io.xyb.datacommon.sharedmodels.MonetaryAmount

@JsonClass(generateAdapter = true)
class BoostClearArrearsRequest(
  @Json(name = "amount")
  val amount: MonetaryAmount
) : Request()
