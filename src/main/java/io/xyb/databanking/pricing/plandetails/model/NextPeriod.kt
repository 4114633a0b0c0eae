/*
 * Holds the nullable title and info of a next period and converts them to a NextPeriodEntity,
 * passing a null info through as null.
 */
package io.xyb.databanking.pricing.plandetails.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import domain.NextPeriodEntity

@JsonClass(generateAdapter = true)
data class NextPeriod(
    @Json(name = "title") val title: String?,
    @Json(name = "info") val info: NextPeriodInfo?
) : EntityConvertible<NextPeriodEntity> {
  override fun toEntity() = NextPeriodEntity(
      title,
      info?.toEntity()
  )
}
