/*
 * Turns the regrade state reply into a BizAccountRegrade entity: the status string becomes a
 * RegradeStatus, the grace period end date passes through and may be null, and the required
 * maximum balance is mapped through its own toEntity.
 */
package io.xyb.dataccounts.bizaccounts.accountregrade.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import io.xyb.datacommon.sharedmodels.MonetaryAmount

import java.util.Date

import regrade.BizAccountRegrade
import regrade.RegradeStatus

@JsonClass(generateAdapter = true)
class BizAccountStateResponse(
    @Json(name = "regrade_status")val regradeStatus : String?,
    @Json(name = "grace_period_end_date")val gracePeriodEndDate : Date?,
    @Json(name = "current_max_balance") val currentMaxBalance: MonetaryAmount
) : BaseResponse<BizAccountRegrade>() {

    override fun toEntity(): BizAccountRegrade {
        return BizAccountRegrade(
            regradeStatus = regradeStatus.convertStringToAccountRegradeStatus(),
            gracePeriodEndDate = gracePeriodEndDate,
            currentMaxBalance = currentMaxBalance.toEntity()
        )
    }
}

// Unknown or missing statuses fall back to PENDING.
private fun String?.convertStringToAccountRegradeStatus() : RegradeStatus {
    // Each constant's name is compared without regard to case, so "pending" and "Pending" both
    // match PENDING; a null receiver equals no name and gets the fallback.
    return RegradeStatus.values()
        .firstOrNull { it.name.equals(this, ignoreCase = true) } ?: RegradeStatus.PENDING
}
