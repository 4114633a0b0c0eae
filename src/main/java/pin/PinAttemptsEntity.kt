/*
 * Holds card CVV tries, the PIN-reveal flag and date, and the PIN block reason.
 */
package pin

import java.util.Date
import tz.PinBlockReason

class PinAttemptsEntity {
    data class Attempts(
        val cvvTries: Int,
        val isPinReveal: Boolean?,
        val pinRevealedDate: Date?,
        val pinBlockReason: PinBlockReason
    )
}
