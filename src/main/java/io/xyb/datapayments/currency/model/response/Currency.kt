/*
 * Holds one currency as read from a response and turns it into the domain entity; code is the only
 * required key. toEntity maps the status text onto CurrencyStatus and treats a missing
 * is_whole_number as false.
 */
package io.xyb.datapayments.currency.model.response

import es.EntityConvertible
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import currency.CurrencyEntity
import currency.CurrencyStatus

@JsonClass(generateAdapter = true)
data class Currency(
    @Json(name = "code") val code: String,
    @Json(name = "conversion_rate") val conversionRate: String?,
    @Json(name = "reversed_conversion_rate") val reversedConversionRate: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "status") val status: String?,
    @Json(name = "is_whole_number") val isWholeNumber: Boolean?
) : EntityConvertible<CurrencyEntity> {
    override fun toEntity(): CurrencyEntity {
        // Matches the enum constant name ignoring case, so a null or unrecognised status becomes
        // UNKNOWN instead of failing.
        val wholeNumber = CurrencyStatus.values().firstOrNull {
            it.name.equals(this.status, true)
        } ?: CurrencyStatus.UNKNOWN

        return CurrencyEntity(
            this.code, this.conversionRate, this.reversedConversionRate, this.name, wholeNumber,
            this.isWholeNumber ?: false
        )
    }
}
