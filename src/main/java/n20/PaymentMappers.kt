package n20

import n20.PaymentEntity.Direction
import n20.PaymentEntity.PaymentStatus
import n20.PaymentEntity.PaymentType

/** Maps the payment texts of the backend to their constants, ignoring case; unknown text gives UNKNOWN. */
object PaymentMappers {
    fun toPaymentType(type: String?): PaymentType =
        PaymentType.entries.firstOrNull { it.name.equals(type, true) } ?: PaymentType.UNKNOWN

    fun toPaymentDirection(direction: String?): Direction =
        Direction.entries.firstOrNull { it.name.equals(direction, true) } ?: Direction.UNKNOWN

    fun toDirection(direction: String?): Direction = toPaymentDirection(direction)

    fun toPaymentStatus(status: String?): PaymentStatus =
        PaymentStatus.entries.firstOrNull { it.name.equals(status, true) } ?: PaymentStatus.UNKNOWN
}
