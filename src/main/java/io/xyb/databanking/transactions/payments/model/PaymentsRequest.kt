/*
 * Request body for fetching payments: the account number, the include-created-before flag and a
 * timezone value are required, while created and modified_after may be null; the class extends the
 * shared Request type.
 */
package io.xyb.databanking.transactions.payments.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class PaymentsRequest(
        @Json(name = "account_number") val accountNumber: String,
        @Json(name = "include_created_before") val includeCreatedBefore: Boolean,
        @Json(name = "timezone") val timezone: Long,
        @Json(name = "created") val created: String?,
        @Json(name = "modified_after") val modifiedAfter: String?
) : Request()
