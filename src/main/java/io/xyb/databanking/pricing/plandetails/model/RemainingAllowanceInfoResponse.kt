/*
 * Groups the remaining allowances for six categories, each keyed in JSON by an upper-case name,
 * and converts them together to RemainingAllowanceInfoEntity. Any category may be absent, and an
 * absent one stays null in the entity. Each present category is converted through its own
 * toEntity.
 */
package io.xyb.databanking.pricing.plandetails.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import entity.RemainingAllowanceInfoEntity

@JsonClass(generateAdapter = true)
data class RemainingAllowanceInfoResponse(

    @Json(name = "ATMS_CASHTOPUPS_SOFORT") val atmCashtopSofort: RemainingAllowanceResponse?,
    @Json(name = "ATMS_SOFORT") val atmSofort: RemainingAllowanceResponse?,
    @Json(name = "FX_SPENDING") val fxSpending: RemainingAllowanceResponse?,
    @Json(name = "ATM") val atm: RemainingAllowanceResponse?,
    @Json(name = "CASH_TOPUPS") val cashTopUps: RemainingAllowanceResponse?,
    @Json(name = "BANK_TRANSFER") val bankTransfer: RemainingAllowanceResponse?,

    ) : EntityConvertible<RemainingAllowanceInfoEntity> {

    override fun toEntity() = RemainingAllowanceInfoEntity(

        atmCashtopSofort = atmCashtopSofort?.toEntity(),
        atmSofort = atmSofort?.toEntity(),

        fxSpending = fxSpending?.toEntity(),

        atm = atm?.toEntity(),
        cashTopUps = cashTopUps?.toEntity(),
        bankTransfer = bankTransfer?.toEntity(),
    )

}
