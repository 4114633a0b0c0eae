package pin

import tz.PinBlockReason

import java.util.Date

class PinAttemptsEntity {
    data class Attempts(
        val cvvTries: Int,
        val isPinReveal: Boolean?,
        val pinRevealedDate: Date?,
        val pinBlockReason: PinBlockReason
    )
}
