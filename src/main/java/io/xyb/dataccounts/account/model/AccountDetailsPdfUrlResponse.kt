/*
 * Holds the account details PDF link parsed from the file_url key and turns it into an
 * AccountDetailsPdfUrlEntity.
 */
package io.xyb.dataccounts.account.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import accountdetails.AccountDetailsPdfUrlEntity

@JsonClass(generateAdapter = true)
data class AccountDetailsPdfUrlResponse(
    @Json(name = "file_url")
    val fileUrl: String? // "file_url": "<file_url>"
) : BaseResponse<AccountDetailsPdfUrlEntity>() {

    /**
     * A missing or null file_url still parses, but fails here with an IllegalArgumentException.
     */
    override fun toEntity(): AccountDetailsPdfUrlEntity = AccountDetailsPdfUrlEntity(
        fileUrl = requireNotNull(fileUrl) { "file_url of account details PDF was null" }
    )
}
