/*
 * Holds a summary of a set of transactions, made up of total, count, average and period. All four
 * are nullable and each is copied straight into the entity.
 */
package io.xyb.databanking.transactions.expandedtransaction.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import entity.ExpandedTransactionStatsEntity
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class ExpandedTransactionStats(
    @Json(name = "total")
    val total: BigDecimal?,
    @Json(name = "count")
    val count: Int?,
    @Json(name = "average")
    val average: BigDecimal?,
    @Json(name = "period")
    val period: String?
) : EntityConvertible<ExpandedTransactionStatsEntity> {

  /**
   * Only the names change in this mapping: total becomes totalAsDecimal, average becomes
   * averageAsDecimal and period becomes timePeriod. None of the values are checked or converted.
   */
  override fun toEntity(): ExpandedTransactionStatsEntity =
      ExpandedTransactionStatsEntity(
          totalAsDecimal = total,
          count = count,
          averageAsDecimal = average,
          timePeriod = period
      )
}
