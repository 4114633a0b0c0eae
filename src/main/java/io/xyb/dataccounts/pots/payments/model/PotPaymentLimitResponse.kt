/*
 * Wraps the pot payment limit payload under the JSON key data and maps it to a
 * PotPaymentLimitEntity by converting each of the three MonetaryAmount fields with its own
 * toEntity. The message and status values live in inherited BaseResponse properties, which its
 * adapter sets.
 */
package io.xyb.dataccounts.pots.payments.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import potlimit.PotPaymentLimitEntity

@JsonClass(generateAdapter = true)
data class PotPaymentLimitResponse(
        @Json(name = "data")
        val data: PotPaymentLimit
) : BaseResponse<PotPaymentLimitEntity>() {
    override fun toEntity(): PotPaymentLimitEntity = PotPaymentLimitEntity(
            availableBalance = data.availableBalance.toEntity(),
            globalDepositLimit = data.globalDepositLimit.toEntity(),
            remainingAllowedDeposit = data.remainingAllowedDeposit.toEntity()
    );
}
