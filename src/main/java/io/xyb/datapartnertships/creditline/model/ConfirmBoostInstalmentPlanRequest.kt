/*
 * Carries account and credit line identifiers, a transaction id and an instalment count, written
 * under snake_case keys by a generated Moshi adapter.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
class ConfirmBoostInstalmentPlanRequest(
    @Json(name = "account_uuid")
    val accountUuid: String,
    @Json(name = "credit_line_id")
    val creditLineId: String,
    @Json(name = "transaction_id")
    val transactionId: Long,
    @Json(name = "instalment_count")
    val instalmentCount: Int
) : Request()
