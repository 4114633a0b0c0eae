/*
 * Domain side of the credit builder application, with its loan.
 */
package entities

import money.MonetaryAmountEntity
import p50.LoanEntity
import java.util.Date

/**
 * Alias for the application type of package creditbuilderentity, under this package.
 */
typealias CreditBuilderEntity = creditbuilderentity.CreditBuilderApplication

/**
 * Every field defaults to null, so an instance can be built from partial data.
 */
data class CreditBuilderApplicationEntity(
    val id: String? = null,
    val createdAt: String? = null,
    val quaritecReference: String? = null,
    val status: ApplicationStatus? = null,
    val monthlyRepaymentAmount: MonetaryAmountEntity? = null,
    val firstRepaymentDate: Date? = null,
    val termLength: Int? = null,
    val apr: String? = null,
    val loan: LoanEntity? = null,
    val paymentDayOfMonth: Int? = null
) {
    /**
     * Application stages from DRAFT through SUBMITTED and ACTIVE to STOPPED, CLOSED or DECLINED.
     */
    enum class ApplicationStatus { DRAFT, SUBMITTED, ACTIVE, STOPPED, CLOSED, DECLINED }
}
