/*
 * Holds one account identifier as nullable strings from JSON and converts it to an
 * AccountReferenceEntity. The raw type string goes through AccountReferenceType.fromValue and the
 * other fields pass unchanged.
 */
package io.xyb.dataccounts.openbanking.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import entity.AccountReferenceEntity
import entity.AccountReferenceType

@JsonClass(generateAdapter = true)
data class AccountReference(
        @Json(name = "type") val type: String?,
        @Json(name = "account_number") val accountNumber: String?,
        @Json(name = "sort_code") val sortCode: String?,
        @Json(name = "iban") val iban: String?
): EntityConvertible<AccountReferenceEntity> {

    override fun toEntity() = AccountReferenceEntity(
            AccountReferenceType.fromValue(type),
            accountNumber,
            sortCode,
            iban)
}
