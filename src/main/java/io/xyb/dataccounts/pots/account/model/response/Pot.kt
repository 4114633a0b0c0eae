/*
 * Reads a pot whose account number, name, date_created and balance are required. goal and round_up
 * may be null. toEntity converts the money amounts and passes every field to PotEntity
 * positionally.
 */
package io.xyb.dataccounts.pots.account.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entity.PotEntity
import es.EntityConvertible
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import java.util.Date

@JsonClass(generateAdapter = true)
data class Pot(
    @Json(name = "account_number") val accountNumber: String,
    @Json(name = "name") val name: String,
    @Json(name = "date_created") val date: Date,
    @Json(name = "goal") val goal: MonetaryAmount?,
    @Json(name = "round_up") val roundUp: RoundUp?,
    @Json(name = "balance") val balance: MonetaryAmount
) : EntityConvertible<PotEntity> {
    /**
     * Only the roundUp field of RoundUp reaches the entity. A null goal or round_up becomes null
     * in the entity.
     */
    override fun toEntity() =
        PotEntity(accountNumber, name, date, goal?.toEntity(), roundUp?.roundUp, balance.toEntity())
}
