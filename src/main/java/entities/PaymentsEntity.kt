/*
 * A list of payments with an available balance and an isLastMonth flag, both nullable; the list
 * itself is never null.
 */
package entities

import java.math.BigDecimal
import n20.PaymentEntity

data class PaymentsEntity(
    val availableBalance: BigDecimal?,
    val payments: List<PaymentEntity>,
    val isLastMonth: Boolean?
)
