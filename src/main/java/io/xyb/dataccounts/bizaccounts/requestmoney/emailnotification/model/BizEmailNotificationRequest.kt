/*
 * Body of a request-money email notification, naming the account, request type and contacts;
 * reason defaults to an empty string when the JSON omits it.
 */
package io.xyb.dataccounts.bizaccounts.requestmoney.emailnotification.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class BizEmailNotificationRequest(
    @Json(name = "reason")
    val reason: String = "",
    @Json(name = "account_number")
    val accountNumber: String,
    @Json(name = "request_type")
    val requestType: String,
    @Json(name = "contact_list")
    val contactList: List<BizRequestMoneyContactRequest>
) : Request()
