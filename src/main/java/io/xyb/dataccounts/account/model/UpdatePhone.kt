package io.xyb.dataccounts.account.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Model needed to update the phone number.
 */
@JsonClass(generateAdapter = true)
class UpdatePhone(
        @Json(name = "phone_nr") val number: String,
        @Json(name = "phone_prefix") val prefix: String,
        @Json(name = "sms_token") val smsToken: String
)
