/*
 * Wraps a PotTransactionsData under the data key and flattens it into a PotTransactionsEntity,
 * converting the balance and every transaction to entities.
 */
package io.xyb.dataccounts.pots.transactions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import nz.PotTransactionsEntity

@JsonClass(generateAdapter = true)
data class PotTransactionsResponse(@Json(name = "data") val data: PotTransactionsData) : BaseResponse<PotTransactionsEntity>() {

    /**
     * The paging integers pass through unchanged, and map keeps the order the transactions had in
     * the JSON.
     */
    override fun toEntity(): PotTransactionsEntity =
            PotTransactionsEntity(
                    data.balance.toEntity(),
                    data.limit,
                    data.offset,
                    data.totalPages,
                    data.transactions.map { it.toEntity() })

}
