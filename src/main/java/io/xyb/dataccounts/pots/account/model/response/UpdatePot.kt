/*
 * Response model for a pot after an update, read from snake_case JSON keys and turned into the
 * storage entity PotEntity.
 */
package io.xyb.dataccounts.pots.account.model.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import java.util.Date
import entity.PotEntity

@JsonClass(generateAdapter = true)
data class UpdatePot(
        @Json(name = "account_number") val accountNumber: String,
        @Json(name = "account_name") val name: String,
        @Json(name = "account_created") val date: Date,
        @Json(name = "goal") val goal: MonetaryAmount?,
        @Json(name = "round_up") val roundUp: RoundUp?,
        @Json(name = "balance") val balance:MonetaryAmount
) : EntityConvertible<PotEntity> {

    /**
     * Arguments go to PotEntity by position, so their order must match its constructor; a null
     * goal or roundUp stays null there, and RoundUp is reduced to its Int multiplier.
     */
    override fun toEntity(): PotEntity =
        PotEntity(
                accountNumber,
                name,
                date,
                goal?.toEntity(),
                roundUp?.roundUp,
                balance.toEntity()
        )
}
