/*
 * Holds a close and open pair parsed from JSON and turns it into a domain TransactionPeriod.
 */
package io.xyb.databanking.transactions.expandedtransaction.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import domain.TransactionPeriod

@JsonClass(generateAdapter = true)
data class ExpandedTransactionPeriod(
    @Json(name = "close") val close: ExpandedTransactionDayTime?,
    @Json(name = "open") val open: ExpandedTransactionDayTime?
) : EntityConvertible<TransactionPeriod> {
    /**
     * A null close or open stays null and is never converted.
     */
    override fun toEntity(): TransactionPeriod = TransactionPeriod(
        close?.toEntity(),
        open?.toEntity()
    )
}
