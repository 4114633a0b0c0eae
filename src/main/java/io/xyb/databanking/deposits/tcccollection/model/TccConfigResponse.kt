/*
 * Holds the country and currency lists of the deposit configuration response and converts them
 * into a TccConfigEntity.
 */
package io.xyb.databanking.deposits.tcccollection.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import entity.TccConfigEntity

/**
 * TCC存款配置响应
 */
@JsonClass(generateAdapter = true)
data class TccConfigResponse(
    @Json(name = "countries") val countries: List<String>?,
    @Json(name = "currencies") val currencies: List<TccCurrency>?
) : BaseResponse<TccConfigEntity>() {
    override fun toEntity(): TccConfigEntity {
        // Null lists become empty lists. Currencies are converted, entries whose key() is empty
        // are dropped, and the rest are ordered by sortKey through TccCurrencyComparator.
        return TccConfigEntity(
            countries = countries ?: emptyList(),
            currencies = currencies?.map { it.toEntity() }
                ?.filter { it.key().isNotEmpty() }?.sortedWith(TccCurrencyComparator()) ?: emptyList()
        )
    }
}
