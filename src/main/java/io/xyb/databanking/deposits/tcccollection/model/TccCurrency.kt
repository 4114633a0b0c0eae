/*
 * Holds one currency entry as received and converts it to a TccCurrencyEntity. Null strings are
 * replaced with empty ones, and the status text is matched to an enum value.
 */
package io.xyb.databanking.deposits.tcccollection.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entity.TccCurrencyEntity
import es.EntityConvertible

@JsonClass(generateAdapter = true)
data class TccCurrency(
    @Json(name = "code") val currency: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "rate") val rate: String?,
    @Json(name = "status") val status: String?
) : EntityConvertible<TccCurrencyEntity> {
    override fun toEntity(): TccCurrencyEntity {
        return TccCurrencyEntity(
            currency = currency ?: "",
            name = name ?: "",
            rate = rate ?: "",
            status = (status ?: "").let { statusStr ->
                val defaultEnum: TccCurrencyEntity.CurrencyStatus? = null
                // The fold keeps the first CurrencyStatus whose name equals the status text while
                // ignoring case, so a lowercase spelling of a constant's name still matches that
                // constant. An empty or unmatched status yields null.
                TccCurrencyEntity.CurrencyStatus.values().fold(defaultEnum) { result, item ->
                    if (result != null) {
                        result
                    } else {
                        if (item.name.equals(statusStr,true)) item else null
                    }
                }
            }
        )
    }
}
