/*
 * Holds the transactions list read from JSON and turns it into a BoostEligibleTransactions entity.
 * Each element is converted through its own toEntity, and an absent list stays null.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import t50.BoostEligibleTransactions

@JsonClass(generateAdapter = true)
data class BoostEligibleTransactionsData(
        @Json(name = "transactions") val transactions: List<BoostEligibleTransactionData>?
) : EntityConvertible<BoostEligibleTransactions> {

    /**
     * A null list maps to null, not to an empty list. For example, two elements become two
     * converted entities in the same order.
     */
    override fun toEntity() = BoostEligibleTransactions(transactions?.map { it.toEntity() })
}
