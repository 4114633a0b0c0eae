/*
 * Wraps the optional active barcode in a BaseResponse and converts it to its entity. A missing
 * barcode stays null in the entity, while a present barcode with null fields throws during its own
 * conversion.
 */
package io.xyb.databanking.deposits.paysafe

import paysafeentity.ActivePaysafeBarcodeResponseEntity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import base.BaseResponse

@JsonClass(generateAdapter = true)
data class ActivePaysafeBarcodeResponse(
    @Json(name = "active_barcode_data")
    val activeBarcodeDataEntity: ActiveBarcodeData?,
) : BaseResponse<ActivePaysafeBarcodeResponseEntity>() {
    override fun toEntity(): ActivePaysafeBarcodeResponseEntity {
        return ActivePaysafeBarcodeResponseEntity(
            activeBarcodeDataEntity = activeBarcodeDataEntity?.toEntity(),
        )
    }
}
