/*
 * Holds the fields sent to confirm a payee, each mapped by @Json to a snake_case key. Its JSON
 * adapter rejects null or missing values for the non-nullable fields and accepts null for the
 * nullable ones.
 */
package io.xyb.datapayments.contacts.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.xyb.datacommon.model.Request

/**
 * The quaritecReference property that the adapter reads and assigns is not a constructor parameter
 * here and comes through Request.
 */
@JsonClass(generateAdapter = true)
data class ConfirmPayeeRequest(
        @Json(name = "currency")
        val currency: String,
        @Json(name = "routing_code_type_1")
        val routingCodeType1: String?,
        @Json(name = "routing_code_1")
        val routingCode1: String?,
        @Json(name = "account_number")
        val accountNumber: String,
        @Json(name = "contact_purpose")
        val contactPurpose: String,
        @Json(name = "alias")
        val alias: String,
        @Json(name = "contact_id")
        val contactId: Long,
        @Json(name = "full_name")
        val fullName: String?,
        @Json(name = "is_account_type_match")
        val isAccountTypeMatch: Boolean?,
        @Json(name = "secondary_identification")
        val secondaryIdentification: String?,
        @Json(name = "contact_account_id")
        val contactAccountId: Long?,
        @Json(name = "selected_account_number")
        val selectedAccountNumber: String
) : Request()
