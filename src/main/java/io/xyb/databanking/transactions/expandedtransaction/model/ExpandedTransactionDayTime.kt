/*
 * Pairs a nullable day number with a nullable time string from JSON and copies both, in order,
 * into a DayTimeEntity.
 */
package io.xyb.databanking.transactions.expandedtransaction.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import entities.DayTimeEntity

@JsonClass(generateAdapter = true)
data class ExpandedTransactionDayTime(
    @Json(name = "day") val day: Int?,
    @Json(name = "time")
    val time: String?
) : EntityConvertible<DayTimeEntity> {
    override fun toEntity(): DayTimeEntity {
        return DayTimeEntity(day, time)
    }
}
