/*
 * Request body with snake_case JSON keys. Every field is required except secondaryIdentification,
 * which may be null. No field has a default, so every constructor argument must be supplied.
 */
package io.xyb.datapayments.contacts.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class CheckCopContactRequest(
    @Json(name = "account_number")
    val accountNumber: String,
    @Json(name = "contact_account_id")
    val contactAccountId: Long,
    @Json(name = "secondary_identification")
    val secondaryIdentification: String?,
    @Json(name = "selected_account_number")
    val selectedAccountNumber: String
) : Request()
