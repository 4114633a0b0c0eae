/*
 * Holds the JSON shape of one sweepstakes and maps it to the Sweepstakes entity. It turns the raw
 * action text into a SweepstakesAction and converts the optional entry point through that entry
 * point's own toEntity.
 */
package io.xyb.dataccounts.customerinfo.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import sweepstakes.Sweepstakes
import sweepstakes.SweepstakesAction

@JsonClass(generateAdapter = true)
data class SweepstakesInfo(
    @Json(name = "id")
    val id: String,
    @Json(name = "currency")
    val currency: String,
    @Json(name = "action")
    val action: String,
    @Json(name = "entry_point")
    val entryPoint: SweepstakesEntryPointInfo?,
) : EntityConvertible<Sweepstakes> {

    override fun toEntity(): Sweepstakes {

        // Enum names are matched without regard to case. Any unrecognised text falls back to
        // UNKNOWN instead of failing.
        val actionValue = SweepstakesAction.values().firstOrNull {
            it.name.equals(action, ignoreCase = true)
        } ?: SweepstakesAction.UNKNOWN
        val entryPointValue = entryPoint?.toEntity()

        return Sweepstakes(
            id = id,
            currency = currency,
            action = actionValue,
            entryPoint = entryPointValue)

    }
}
