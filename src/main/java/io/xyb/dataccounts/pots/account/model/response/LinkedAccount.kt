/*
 * Moshi-mapped response holding a linked account's contact id and account number; converting it to
 * an entity keeps only the account number.
 */
package io.xyb.dataccounts.pots.account.model.response

import es.EntityConvertible
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entity.LinkedAccountEntity

@JsonClass(generateAdapter = true)
data class LinkedAccount(
    @Json(name = "contact_account_id")
    val contactAccountId: Long,
    @Json(name = "account_number")
    val accountNumber: String
) : EntityConvertible<LinkedAccountEntity> {

    override fun toEntity(): LinkedAccountEntity = LinkedAccountEntity(accountNumber)
}
