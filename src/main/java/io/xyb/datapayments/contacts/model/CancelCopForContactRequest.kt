/*
 * Request body naming a contact and a selected account number, plus a verification-acceptance flag
 * that defaults to false when it is absent from JSON.
 */
package io.xyb.datapayments.contacts.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.model.Request

@JsonClass(generateAdapter = true)
data class CancelCopForContactRequest(
    @Json(name = "contact_id")
    val contactId: Long,
    @Json(name = "selected_account_number")
    val selectedAccountNumber: String,
    @Json(name = "has_accepted_verification_result")
    val hasAcceptedVerificationResult: Boolean = false
) : Request()
