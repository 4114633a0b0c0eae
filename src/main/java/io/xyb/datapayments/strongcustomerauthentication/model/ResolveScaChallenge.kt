/*
 * Maps the decoded challenge-resolution payload to the ScaChallenge entity and carries the id and
 * unlock flag across unchanged.
 */
package io.xyb.datapayments.strongcustomerauthentication.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import entity.ScaChallenge
import entity.ScaResult

@JsonClass(generateAdapter = true)
data class ResolveScaChallenge(
    val id: String,
    val result: String,
    @Json(name = "was_card_unlocked")
    val wasCardUnlocked: Boolean
): EntityConvertible<ScaChallenge> {
    override fun toEntity(): ScaChallenge {
        // The result string picks the ScaResult whose name equals it, ignoring case, and any
        // string that matches no name becomes UNKNOWN instead of failing.
        return ScaChallenge(
            id,
            ScaResult.values().firstOrNull { it.name.equals(result, true) } ?: ScaResult.UNKNOWN,
            wasCardUnlocked
        )
    }
}
