/*
 * Holds one pricing tier's fee values as nullable strings read from snake_case JSON keys, and maps
 * them onto a NotificationActionReceiver.
 */
package io.xyb.datasession.configuration.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import pricing.NotificationActionReceiver

/**
 * Every parameter defaults to null, and the generated adapter relies on this when a key is missing
 * from the JSON.
 */
@JsonClass(generateAdapter = true)
open class PricingTier(
    @Json(name="atm_withdrawal_fee")
    val atmFreeWithdrawalFee: String? = null,
    @Json(name="card_deposit_fee_minimum")
    val cardDepositFeeMinimum: String? = null,
    @Json(name="card_deposit_international_percentage")
    val cardDepositInternationalPercentage: String? = null,
    @Json(name="card_deposit_percentage")
    val cardDepositPercentage: String? = null,
    @Json(name="fx_fee_percentage")
    val fxFeePercentage: String? = null,
    @Json(name="monthly_fee_active_business_1")
    val activeBusinessMonthlyFee: String? = null
    ): EntityConvertible<NotificationActionReceiver> {

    /**
     * The arguments are passed by position, so reordering them changes which value lands in which
     * parameter.
     */
    override fun toEntity() =
        NotificationActionReceiver(
            atmFreeWithdrawalFee,
            cardDepositFeeMinimum,
            cardDepositInternationalPercentage,
            cardDepositPercentage,
            fxFeePercentage,
            activeBusinessMonthlyFee
        )
}
