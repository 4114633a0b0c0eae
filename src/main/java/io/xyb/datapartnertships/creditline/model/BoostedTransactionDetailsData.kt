/*
 * Holds one boosted transaction's details as decoded from JSON and turns them into the domain
 * entity by converting each amount and each payment through its own toEntity.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import t50.BoostedTransactionDetailsEntity

@JsonClass(generateAdapter = true)
data class BoostedTransactionDetailsData(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "merchant_icon_url")
    val merchantIconUrl: String?,
    @Json(name = "transaction_amount")
    val transactionAmount: MonetaryAmount,
    @Json(name = "interest")
    val interest: MonetaryAmount,
    @Json(name = "paid")
    val paid: MonetaryAmount?,
    @Json(name = "total_to_pay")
    val totalToPay: MonetaryAmount,
    @Json(name = "payments")
    val payments: List<BoostPayment>,
) : EntityConvertible<BoostedTransactionDetailsEntity> {

    /**
     * Arguments are passed by position, so their order must match the entity constructor; a
     * missing paid amount stays null rather than becoming zero.
     */
    override fun toEntity(): BoostedTransactionDetailsEntity = BoostedTransactionDetailsEntity(
        id,
        name,
        merchantIconUrl,
        transactionAmount.toEntity(),
        interest.toEntity(),
        paid?.toEntity(),
        totalToPay.toEntity(),
        payments.map(BoostPayment::toEntity),
    )
}
