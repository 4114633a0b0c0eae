/*
 * Request carrying one required, non-null bill splitting id, serialized by Moshi under the key
 * bill_splitting_id.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class CancelBillSplittingRequest(
    @Json(name = "bill_splitting_id") val billSplittingId: String
) : Request()
