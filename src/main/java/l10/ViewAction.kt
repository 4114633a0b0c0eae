/*
 * One transaction row: merchant and display names, icons, date, category, amount, type and id.
 * statusType and direction use the enums ShowError and ShowLoading, each of which has only
 * UNKNOWN.
 */
package l10

import java.math.BigDecimal
import java.util.Date
import n20.PaymentEntity.SpendingCategory

data class ViewAction(
    val merchantName: String?,
    val merchantIcons: String?,
    val displayName: String?,
    val date: Date,
    val category: SpendingCategory,
    val amount: BigDecimal,
    val paymentType: String,
    val transactionId: Long,
    val statusType: ViewAction.ShowError,
    val direction: ViewAction.ShowLoading
) {
    enum class ShowLoading { UNKNOWN }
    enum class ShowError { UNKNOWN }
}
