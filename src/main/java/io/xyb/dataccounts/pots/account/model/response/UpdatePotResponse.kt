/*
 * Wraps the updated pot under the "pot" key and gets its PotEntity by delegating to
 * UpdatePot.toEntity.
 */
package io.xyb.dataccounts.pots.account.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import entity.PotEntity

@JsonClass(generateAdapter = true)
data class UpdatePotResponse(@Json(name = "pot") val pot: UpdatePot) : BaseResponse<PotEntity>() {
    override fun toEntity(): PotEntity = pot.toEntity()
}
