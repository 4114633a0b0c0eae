/*
 * Holds the first and last name of whoever made a transaction, read from snake_case keys and each
 * possibly null, and copies both as they are into the storage entity.
 */
package io.xyb.databanking.transactions.expandedtransaction.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import entity.ExpandedTransactionMadeByEntity

@JsonClass(generateAdapter = true)
data class ExpandedTransactionMadeBy(
    @Json(name = "first_name")
    val firstName: String?,
    @Json(name = "last_name")
    val lastName: String?
) : EntityConvertible<ExpandedTransactionMadeByEntity> {
    override fun toEntity(): ExpandedTransactionMadeByEntity {
        return ExpandedTransactionMadeByEntity(
                firstName = firstName,
                lastName = lastName
        )
    }
}
