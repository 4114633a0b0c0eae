/*
 * Groups allowances by category under fixed uppercase JSON keys, each of which may be absent or
 * null. toEntity converts the whole set into the domain Allowances, keeping each category in its
 * matching slot.
 */
package io.xyb.databanking.pricing.common.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import fees.Allowances

@JsonClass(generateAdapter = true)
data class AllowancesResponse(
    @Json(name = "ATMS_CASHTOPUPS_SOFORT")
    val atmCashTopUpsSofort: AllowanceResponse?,
    @Json(name = "ATMS_SOFORT")
    val atmSofort: AllowanceResponse?,
    @Json(name = "FX_SPENDING")
    val fxSpending: AllowanceResponse?,
    @Json(name = "ATM")
    val atm: AllowanceResponse?,
    @Json(name = "CASH_TOPUPS")
    val cashTopUps: AllowanceResponse?,
    @Json(name = "BANK_TRANSFER")
    val bankTransfer: AllowanceResponse?
) : EntityConvertible<Allowances> {
    /**
     * A null category stays null in the entity. A present one is converted by
     * AllowanceResponse.toEntity, which maps unrecognised type strings to UNKNOWN.
     */
    override fun toEntity(): Allowances =
        Allowances(
            atmCashTopUpsSofort = atmCashTopUpsSofort?.toEntity(),
            atmSofort = atmSofort?.toEntity(),
            fxSpending = fxSpending?.toEntity(),
            atm = atm?.toEntity(),
            cashTopUps = cashTopUps?.toEntity(),
            bankTransfer = bankTransfer?.toEntity()
        )
}
