/*
 * Holds one page of pot transactions together with a balance and the paging values limit, offset
 * and total_pages; every property, including the list, is required.
 */
package io.xyb.dataccounts.pots.transactions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.xyb.datacommon.sharedmodels.MonetaryAmount

@JsonClass(generateAdapter = true)
data class PotTransactionsData(
        @Json(name = "balance") val balance: MonetaryAmount,
        @Json(name = "limit") val limit: Int,
        @Json(name = "offset") val offset: Int,
        @Json(name = "total_pages") val totalPages: Int,
        @Json(name = "transactions") val transactions: List<PotTransaction>)
