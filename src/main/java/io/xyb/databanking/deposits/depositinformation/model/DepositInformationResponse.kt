/*
 * Models the deposit information response, with every field optional, and converts it to a
 * DepositInformation entity.
 */
package io.xyb.databanking.deposits.depositinformation.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

import entity.DepositInformation

@JsonClass(generateAdapter = true)
data class DepositInformationResponse(
    @Json(name = "customer") val customer: Customer?,
    @Json(name = "limits") val depositLimits: DepositLimits?,
    @Json(name = "checkout_key") val checkoutKey: String?,
    @Json(name = "google_pay_config") val googlePayConfig: GooglePayTopUpRestrictions?,
): BaseResponse<DepositInformation>() {
    /**
     * Safe calls pass nulls through, so an empty response yields an entity with all four fields
     * null and nothing thrown.
     */
    override fun toEntity(): DepositInformation = DepositInformation(
        customer = customer?.toEntity(),
        depositLimits = depositLimits?.toEntity(),
        checkoutKey = checkoutKey,
        googlePayConfig = googlePayConfig?.toEntity(),
    )
}
