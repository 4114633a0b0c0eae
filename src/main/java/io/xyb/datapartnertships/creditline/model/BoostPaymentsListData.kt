/*
 * Holds the array under "payments". It converts to a BoostPaymentsListEntity by mapping each
 * BoostPayment through its own toEntity, keeping list order. An empty list gives an empty entity
 * list.
 */
package io.xyb.datapartnertships.creditline.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import entity.BoostPaymentsListEntity

@JsonClass(generateAdapter = true)
data class BoostPaymentsListData(
    @Json(name = "payments")
    val payments: List<BoostPayment>
) : EntityConvertible<BoostPaymentsListEntity> {

    override fun toEntity(): BoostPaymentsListEntity {
        return BoostPaymentsListEntity(
            payments.map { it.toEntity() }
        )
    }
}
