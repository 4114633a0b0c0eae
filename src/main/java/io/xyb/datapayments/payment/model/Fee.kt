/*
 * Holds the fees of a calculated payment: their total and each transaction fee. toEntity maps the
 * list through each fee's own toEntity, keeping a null list null.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import fee.FeesEntity
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class Fee(
    @Json(name = "total_fees_amount")
    val totalFeesAmount: BigDecimal?,
    @Json(name = "transaction_fee_list")
    val transactionFeeList: List<TransactionFee>?
) : EntityConvertible<FeesEntity> {
    override fun toEntity() = FeesEntity(totalFeesAmount, transactionFeeList?.map { it.toEntity() })
}
