/*
 * Wraps the optional "data" object of a create-pot reply and converts it into a PotEntity. A null
 * data gives an entity whose mapped fields are all null, and round_up takes only the roundUp value
 * of the nested RoundUp.
 */
package io.xyb.dataccounts.pots.create.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import entity.PotEntity

@JsonClass(generateAdapter = true)
internal data class CreatePotResponse(
    @Json(name = "data") val data: Data?,
) : BaseResponse<PotEntity>() {

    override fun toEntity(): PotEntity {
        return PotEntity(
            accountNumber = data?.accountNumber,
            balance = data?.balance?.toEntity(),
            dateCreated = data?.dateCreated,
            goal = data?.goal?.toEntity(),
            potName = data?.accountName,
            status = data?.status,
            round_up = data?.roundup?.roundUp,
        )
    }
}
