/*
 * Holds a credit-builder loan as read from JSON, mapping snake_case keys to properties through
 * @Json. It converts itself to a LoanEntity. Scalar fields keep their nulls in that conversion,
 * but absent repayment or payment lists become empty lists.
 */
package io.xyb.datapartnertships.creditbuilder.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import java.util.Date
import p50.LoanClosedReason
import p50.LoanEntity

/**
 * Moshi finds the companion CreditBuilderLoanJsonAdapter class by this naming convention instead
 * of using reflection.
 */
@JsonClass(generateAdapter = true)
data class CreditBuilderLoan(
  @Json(name = "monthly_repayment_amount") val monthlyRepaymentAmount: MonetaryAmount?,
  @Json(name = "term_length") val termLength: Int?,
  @Json(name = "loan_amount") val loanAmount: MonetaryAmount?,
  @Json(name = "apr") val apr: String?,
  @Json(name = "outstanding_balance") val outstandingBalance: MonetaryAmount?,
  @Json(name = "next_repayment_date") val nextRepaymentDate: Date?,
  @Json(name = "repayments") val repayments: List<CreditBuilderRepayment>?,
  @Json(name = "payments") val payments: List<CreditBuilderPayment>?,
  @Json(name = "closed_reason") val closedReason: String?
) : EntityConvertible<LoanEntity> {
  /**
   * Each list element is converted with its own toEntity. closedReason is matched
   * case-insensitively against LoanClosedReason constant names, so "paid_off" would match a
   * constant PAID_OFF. An unmatched or null string gives null rather than an exception.
   */
  override fun toEntity(): LoanEntity {
    return LoanEntity(
        monthlyRepaymentAmount = monthlyRepaymentAmount?.toEntity(),
        termLength = termLength,
        loanAmount = loanAmount?.toEntity(),
        apr = apr,
        outstandingBalance = outstandingBalance?.toEntity(),
        nextRepaymentDate = nextRepaymentDate,
        repayments = repayments?.map { it.toEntity() } ?: emptyList(),
        payments = payments?.map { it.toEntity() } ?: emptyList(),
        closedReason = closedReason?.let { closedReason ->
          LoanClosedReason.values().firstOrNull { it.name.equals(closedReason, ignoreCase = true) }
        }
    )
  }
}
