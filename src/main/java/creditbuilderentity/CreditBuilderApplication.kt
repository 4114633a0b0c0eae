/*
 * A newly created credit builder application, with its values as the backend wrote them.
 */
package creditbuilderentity

import money.MonetaryAmountEntity

data class CreditBuilderApplication(
    val id: String,
    val createdAt: String?,
    val quaritecReference: String?,
    val monthlyRepaymentAmount: MonetaryAmountEntity?,
    val firstRepaymentDate: String?,
    val currency: String?,
    val termLength: String?,
    val apr: String?,
    val status: String?,
    val paymentDayOfMonth: Int?
)
