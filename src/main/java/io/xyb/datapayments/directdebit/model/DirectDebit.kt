/*
 * Models a direct debit as read from JSON, where every field except the ID is optional, and maps
 * it to the domain DirectDebitEntity. The mapping copies fields across unchanged, except the
 * status, which is converted from free text to an enum value.
 */
package io.xyb.datapayments.directdebit.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import s60.DirectDebitEntity

import java.math.BigDecimal
import java.util.Date

@JsonClass(generateAdapter = true)
data class DirectDebit(
  @Json(name = "direct_debit_id") val directDebitId: String,
  @Json(name = "reference") var reference: String? = null,
  @Json(name = "payee_name") var payeeName: String? = null,
  @Json(name = "quaritec_reference") var quaritecReference: String? = null,
  @Json(name = "account_number") var accountNumber: String? = null,
  @Json(name = "direct_debit_status") var directDebitStatus: String? = null,
  @Json(name = "amount") var amount: BigDecimal? = null,
  @Json(name = "currency") var currency: String? = null,
  @Json(name = "due_date") var dueDate: Date? = null,
  @Json(name = "paid_count") var paidCount: Int = 0,
  @Json(name = "first_payment_date") var firstPaymentDate: Date? = null,
  @Json(name = "last_payment_amount") var lastPaymentAmount: BigDecimal? = null,
  @Json(name = "last_payment_date") var lastPaymentDate: Date? = null,
  @Json(name = "total_paid") var totalPaid: BigDecimal? = null
) : EntityConvertible<DirectDebitEntity> {

  override fun toEntity(): DirectDebitEntity {
    return DirectDebitEntity(
        directDebitId = directDebitId,
        reference = reference,
        payeeName = payeeName,
        quaritecReference = quaritecReference,
        accountNumber = accountNumber,
        directDebitStatus = DirectDebitEntity.DirectDebitStatus.entries
            .find { it.name.equals(directDebitStatus, true) },
        amount = amount,
        currency = currency,
        dueDate = dueDate,
        paidCount = paidCount,
        firstPaymentDate = firstPaymentDate,
        lastPaymentAmount = lastPaymentAmount,
        lastPaymentDate = lastPaymentDate,
        totalPaid = totalPaid
    )
  }
}
