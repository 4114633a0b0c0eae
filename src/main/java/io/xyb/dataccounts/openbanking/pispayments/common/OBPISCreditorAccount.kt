/*
 * Holds a creditor's optional name and account reference, read from the JSON keys name and
 * account_reference, and converts them into a CreditorAccountEntity. A null reference stays null
 * in the entity.
 */
package io.xyb.dataccounts.openbanking.pispayments.common

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.dataccounts.openbanking.common.model.AccountReference
import entity.CreditorAccountEntity

@JsonClass(generateAdapter = true)
data class OBPISCreditorAccount constructor(
        @Json(name = "name") val name: String?,
        @Json(name = "account_reference") val accountReference: AccountReference?
) : EntityConvertible<CreditorAccountEntity> {
    override fun toEntity() = CreditorAccountEntity(name, accountReference?.toEntity())
}
