/*
 * Holds the pot fields read from the create response's "data" object. Some JSON keys differ from
 * the property names (amount becomes balance, account_created becomes dateCreated), and only
 * accountNumber is non-null, so a payload without it cannot be parsed.
 */
package io.xyb.dataccounts.pots.create.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.dataccounts.pots.account.model.response.RoundUp
import io.xyb.datacommon.sharedmodels.MonetaryAmount

@JsonClass(generateAdapter = true)
internal data class Data(
    @Json(name = "account_name") val accountName: String?,
    @Json(name = "account_number") val accountNumber: String,
    @Json(name = "account_created") val dateCreated: String?,
    @Json(name = "status") val status: String?,
    @Json(name = "goal") val goal: MonetaryAmount?,
    @Json(name = "amount") val balance: MonetaryAmount?,
    @Json(name = "round_up") val roundup: RoundUp?
)
