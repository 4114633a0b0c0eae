/*
 * Holds a nullable ParameterisedMessage title and an Alert, and converts both with toEntity while
 * leaving a null field null instead of converting it.
 */
package io.xyb.databanking.pricing.plandetails.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.datacommon.model.ParameterisedMessage
import domain.NextPeriodInfoEntity

@JsonClass(generateAdapter = true)
data class NextPeriodInfo(
    @Json(name = "title") val title: ParameterisedMessage?,
    @Json(name = "alert") val alert: Alert?
) : EntityConvertible<NextPeriodInfoEntity> {
  override fun toEntity() = NextPeriodInfoEntity(
      title?.toEntity(),
      alert?.toEntity()
  )
}
