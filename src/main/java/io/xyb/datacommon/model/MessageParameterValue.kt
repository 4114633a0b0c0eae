/*
 * Holds a parameter value as several optional fields, from which toEntity keeps exactly one entity
 * variant.
 */
package io.xyb.datacommon.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import io.xyb.datacommon.sharedmodels.MonetaryAmount

import java.util.Date

import domain.MessageParameterValueEntity

@JsonClass(generateAdapter = true)
data class MessageParameterValue(
        @Json(name = "monetary") val monetary: MonetaryAmount?,
        @Json(name = "percentage") val percentage: Double?,
        @Json(name = "date") val date: Date?,
        @Json(name = "text") val text: String?,
        @Json(name = "countdown") val countdown: Date?,
) : EntityConvertible<MessageParameterValueEntity> {

    /**
     * Picks the first non-null field in the order monetary, percentage, date, countdown, text, so
     * countdown wins over text despite the declaration order. With percentage 2.5 and text "x",
     * the result is PercentageValue(2.5). With every field null, it is a TextValue holding an
     * empty string.
     */
    override fun toEntity(): MessageParameterValueEntity {
        return monetary?.let { MessageParameterValueEntity.MonetaryValue(it.toEntity()) }
                ?: percentage?.let { MessageParameterValueEntity.PercentageValue(it) }
                ?: date?.let { MessageParameterValueEntity.DateValue(it) }
                ?: countdown?.let { MessageParameterValueEntity.CountdownValue(it) }
                ?: text.orEmpty().let { MessageParameterValueEntity.TextValue(it) }
    }
}
