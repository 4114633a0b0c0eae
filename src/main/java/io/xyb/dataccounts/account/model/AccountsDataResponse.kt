/*
 * Unwraps the non-null data object of the accounts response and converts it to an AccountsEntity
 * through AccountsData.toEntity.
 */
package io.xyb.dataccounts.account.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import accounts.AccountsEntity

@JsonClass(generateAdapter = true)
data class AccountsDataResponse(
        @Json(name = "data")
        val data: AccountsData
) : BaseResponse<AccountsEntity>() {

    override fun toEntity(): AccountsEntity = data.toEntity()
}
