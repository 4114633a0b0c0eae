/*
 * Holds opening-hours data read from snake_case JSON keys and maps it to the domain OpeningHours,
 * with every field nullable so absent keys pass through as null.
 */
package io.xyb.databanking.transactions.expandedtransaction.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import domain.OpeningHours

@JsonClass(generateAdapter = true)
data class ExpandedTransactionOpeningHours(

    @Json(name = "open_now") val openNow: Boolean?,
    @Json(name = "periods") val periods: List<ExpandedTransactionPeriod>?,
    @Json(name = "weekday_text") val weekDayStrings: List<String>?,
    @Json(name = "lat") val lat: Double?

): EntityConvertible<OpeningHours> {
    /**
     * Copies fields unchanged and converts each period with its own toEntity; a null periods list
     * stays null rather than becoming empty.
     */
    override fun toEntity(): OpeningHours {
        return OpeningHours(
            this.openNow,
            this.periods?.map { it.toEntity() },
            this.weekDayStrings,
            this.lat
        )
    }
}
