/*
 * Reads a pot in which only account_number is required. Every other field, including date_created
 * kept as a plain string, may be null. toEntity copies the fields into PotEntity by named
 * arguments.
 */
package io.xyb.dataccounts.pots.switcher.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import entity.PotEntity
import es.EntityConvertible
import io.xyb.datacommon.sharedmodels.MonetaryAmount

@JsonClass(generateAdapter = true)
data class Pot(
    @Json(name = "account_number") val accountNumber: String,
    @Json(name = "balance") val balance: MonetaryAmount?,
    @Json(name = "date_created") val dateCreated: String?,
    @Json(name = "goal") val goal: MonetaryAmount?,
    @Json(name = "name") val name: String?,
    @Json(name = "status") val status: String?,
    @Json(name = "round_up") val roundup: RoundUp?
) : EntityConvertible<PotEntity> {
    /**
     * round_up takes only the multiplier of RoundUp. A null roundup, goal or balance passes null
     * through instead of converting.
     */
    override fun toEntity() = PotEntity(
        accountNumber = accountNumber,
        potName = name,
        goal = goal?.toEntity(),
        round_up = roundup?.multiplier,
        balance = balance?.toEntity(),
        dateCreated = dateCreated,
        status = status,
    )
}
