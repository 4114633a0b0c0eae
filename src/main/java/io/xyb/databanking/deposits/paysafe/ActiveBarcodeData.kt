/*
 * Carries the active barcode's amount, currency, URL and expiry as parsed from JSON, all optional.
 * It converts them into an entity that requires every value.
 */
package io.xyb.databanking.deposits.paysafe

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import paysafeentity.ActiveBarcodeDataEntity

import java.math.BigDecimal
import java.util.Date

@JsonClass(generateAdapter = true)
data class ActiveBarcodeData(
    @Json(name = "amount")
    val amount: BigDecimal?,

    @Json(name = "currency")
    val currency: String?,

    @Json(name = "barcode_url")
    val barcodeUrl: String?,

    @Json(name = "expires_at")
    val expiresAt: Date?,
) : EntityConvertible<ActiveBarcodeDataEntity> {
    /**
     * Throws IllegalArgumentException at the first null field, so data that parsed with a missing
     * key cannot be turned into an entity.
     */
    override fun toEntity(): ActiveBarcodeDataEntity {
        return ActiveBarcodeDataEntity(
            amount = requireNotNull(amount),
            currency = requireNotNull(currency),
            barcodeUrl = requireNotNull(barcodeUrl),
            expiresAt = requireNotNull(expiresAt),
        )
    }
}
