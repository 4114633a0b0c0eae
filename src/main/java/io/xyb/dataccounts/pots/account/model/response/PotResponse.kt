/*
 * Response model wrapping a Pot and a recurring payment count; toEntity converts the nested pot
 * and pairs it with the count in a PotResponseEntity.
 */
package io.xyb.dataccounts.pots.account.model.response

import base.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entity.PotResponseEntity

@JsonClass(generateAdapter = true)
data class PotResponse(
    @Json(name = "pot")
    val pot: Pot,
    @Json(name = "recurring_payments_count")
    val recurringPaymentsCount: Int
) : BaseResponse<PotResponseEntity>() {

    override fun toEntity(): PotResponseEntity = PotResponseEntity(pot.toEntity(), recurringPaymentsCount)
}
