/*
 * Holds the decoded payments response, made up of a balance, a payment list and a last-month flag
 * that are all nullable, and turns it into a PaymentsEntity.
 */
package io.xyb.databanking.transactions.payments.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import n20.PaymentEntity
import entities.PaymentsEntity
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class PaymentsData(
        @Json(name = "available_balance") val availableBalance: BigDecimal?,
        @Json(name = "payments") val payments: List<Payment>?,
        @Json(name = "is_last_month") val isLastMonth: Boolean?
) : EntityConvertible<PaymentsEntity> {

    override fun toEntity(): PaymentsEntity {
        // Payments whose status is FAILED_HIDDEN are left out
        val payments =
                payments
                        ?.map { it.toEntity() }
                        ?.filter { it.status != PaymentEntity.PaymentStatus.FAILED_HIDDEN }
                        ?: ArrayList()

        return PaymentsEntity(availableBalance, payments, isLastMonth)
    }
}
