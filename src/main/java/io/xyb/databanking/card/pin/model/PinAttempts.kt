/*
 * Holds CVV try and PIN reveal or block details read from JSON, and converts them to a
 * PinAttemptsEntity.Attempts, turning the block reason text into a PinBlockReason constant.
 */
package io.xyb.databanking.card.pin.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import java.util.Date
import pin.PinAttemptsEntity
import tz.PinBlockReason

@JsonClass(generateAdapter = true)
data class PinAttempts(

    @Json(name = "cvv_tries")
    val cvvTries: Int,

    @Json(name = "pin_reveal")
    val pinReveal: Boolean? = false,

    @Json(name = "pin_reveal_time")
    val pinRevealDate: Date? = null,

    @Json(name = "pin_block_reason")
    val pinBlockReason: String? = null
) : EntityConvertible<PinAttemptsEntity.Attempts> {

  override fun toEntity(): PinAttemptsEntity.Attempts {
    return PinAttemptsEntity.Attempts(
        cvvTries = cvvTries,
        isPinReveal = pinReveal,
        pinRevealedDate = pinRevealDate,
        pinBlockReason =
            PinBlockReason.values().firstOrNull {
              // The name match ignores case, and a null reason or one that names no constant falls
              // back to UNKNOWN.
              it.name.equals(pinBlockReason, true)
            } ?: PinBlockReason.UNKNOWN
    )
  }
}
