/*
 * Request body carrying one required bill splitting id, serialized under bill_splitting_id.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class SendRemindersRequest(
        @Json(name = "bill_splitting_id") val billSplittingId: String
) : Request()
