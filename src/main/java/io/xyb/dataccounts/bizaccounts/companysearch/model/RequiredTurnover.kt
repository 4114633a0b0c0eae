/*
 * Models a required turnover read from JSON: a nullable turnover type and a nullable list of
 * accepted currency strings. It converts itself into the matching domain entity.
 */
package io.xyb.dataccounts.bizaccounts.companysearch.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import turnover.TurnoverType
import domain.RequiredTurnoverEntity

@JsonClass(generateAdapter = true)
data class RequiredTurnover(
    @Json(name = "turnover_type")
    val type: TurnoverType?,

    @Json(name = "acceptable_currencies")
    val currencies: List<String>?
) : EntityConvertible<RequiredTurnoverEntity> {
    override fun toEntity(): RequiredTurnoverEntity {
        // Passes both fields through unchanged, so nulls stay null in the entity.
        return RequiredTurnoverEntity(type, currencies)
    }
}
