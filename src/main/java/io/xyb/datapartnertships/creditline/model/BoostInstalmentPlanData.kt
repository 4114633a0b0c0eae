/*
 * Describes one instalment plan read from JSON and converts it into a BoostInstalmentPlan entity.
 * The id, name, type, transaction amount, interest and total to pay are required, while the icon
 * URL and the paid amount may be null.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import io.xyb.datacommon.sharedmodels.MonetaryAmount

import t50.BoostInstalmentPlan
import t50.BoostInstalmentPlanType

@JsonClass(generateAdapter = true)
data class BoostInstalmentPlanData(
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String,
        @Json(name = "merchant_icon_url") val merchantIconUrl: String?,
        @Json(name = "transaction_amount") val transactionAmount: MonetaryAmount,
        @Json(name = "type") val type: BoostInstalmentPlanType,
        @Json(name = "interest") val interest: MonetaryAmount,
        @Json(name = "paid") val paid: MonetaryAmount?,
        @Json(name = "total_to_pay") val totalToPay: MonetaryAmount
) : EntityConvertible<BoostInstalmentPlan> {

    /**
     * The arguments are positional, so their order must match the entity constructor. Each
     * MonetaryAmount is converted through toEntity and type passes through unchanged. A null paid
     * amount stays null.
     */
    override fun toEntity(): BoostInstalmentPlan = BoostInstalmentPlan(
            id, name, merchantIconUrl, transactionAmount.toEntity(), type, interest.toEntity(),
            paid?.toEntity(), totalToPay.toEntity()
    )
}
