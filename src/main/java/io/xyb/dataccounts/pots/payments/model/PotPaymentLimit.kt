/*
 * Holds the available balance, global deposit limit and remaining allowed deposit read from JSON.
 * Its toEntity reads none of these fields and returns the single CompletedInvoiceState object,
 * while PotPaymentLimitResponse builds its entity from the fields directly.
 */
package io.xyb.dataccounts.pots.payments.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import invoice.InvoiceState
import io.xyb.datacommon.sharedmodels.MonetaryAmount

@JsonClass(generateAdapter = true)
data class PotPaymentLimit(
        @Json(name = "available_balance")
        val availableBalance: MonetaryAmount,
        @Json(name = "global_deposit_limit")
        val globalDepositLimit: MonetaryAmount,
        @Json(name = "remaining_allowed_deposit")
        val remainingAllowedDeposit: MonetaryAmount
) : EntityConvertible<InvoiceState.CompletedInvoiceState> {
    override fun toEntity(): InvoiceState.CompletedInvoiceState = InvoiceState.CompletedInvoiceState
}
