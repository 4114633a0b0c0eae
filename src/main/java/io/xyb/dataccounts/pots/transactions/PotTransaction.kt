/*
 * Holds one pot transaction as read from JSON, with each property bound to its key, and turns it
 * into a PotTransactionEntity through toEntity.
 */
package io.xyb.dataccounts.pots.transactions

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import java.util.Date
import nz.PotTransactionEntity

/**
 * Category is the only nullable property, so it is the only key the adapter lets be absent or
 * null; every other key is required.
 */
@JsonClass(generateAdapter = true)
data class PotTransaction(@Json(name = "amount") val amount: MonetaryAmount,
                          @Json(name = "date") val date: Date,
                          @Json(name = "description") val description: String,
                          @Json(name = "direction") val direction: String,
                          @Json(name = "modified_date") val modifiedDate: Date,
                          @Json(name = "quaritec_transaction_id") val transactionId: Long,
                          @Json(name = "status") val status: String,
                          @Json(name = "category") val category: String?) : EntityConvertible<PotTransactionEntity> {

    /**
     * Only the amount needs its own toEntity; the other fields pass through unchanged. The call is
     * positional, so the order here must follow the PotTransactionEntity constructor.
     */
    override fun toEntity(): PotTransactionEntity = PotTransactionEntity(
            amount.toEntity(),
            date,
            description,
            direction,
            modifiedDate,
            transactionId,
            status,
            category)

}
