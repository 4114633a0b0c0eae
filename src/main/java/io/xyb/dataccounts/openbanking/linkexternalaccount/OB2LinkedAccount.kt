/*
 * Holds one linked external account as parsed from JSON and converts it to a LinkedAccountEntity.
 * Only name is required.
 */
package io.xyb.dataccounts.openbanking.linkexternalaccount

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import io.xyb.datacommon.sharedmodels.MonetaryAmount

import java.util.UUID

import ty.LinkedAccountEntity

@JsonClass(generateAdapter = true)
data class OB2LinkedAccount(
    @Json(name = "name")
    val name: String,
    @Json(name = "type")
    val type: String?,
    @Json(name = "account_number")
    val accountNumber: String?,
    @Json(name = "sort_code")
    val sortCode: String?,
    @Json(name = "bic")
    val bic: String?,
    @Json(name = "balance")
    val balance: MonetaryAmount?) : EntityConvertible<LinkedAccountEntity> {

    /**
     * A new random UUID is generated on every call, so converting the same account twice gives two
     * different ids. The bic is used when present; for example, with a null bic and a non-null
     * sortCode, the sortCode is passed instead.
     */
    override fun toEntity() = LinkedAccountEntity(
        UUID.randomUUID().toString(),
        name,
        LinkedAccountEntity.AccountType.fromType(type),
        accountNumber,
        bic ?: sortCode,
        balance?.toEntity())
}
