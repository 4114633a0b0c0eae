package pricing

/** The fees of one pricing tier, as the backend formats them. */
data class NotificationActionReceiver(
    val atmFreeWithdrawalFee: String?,
    val cardDepositFeeMinimum: String?,
    val cardDepositInternationalPercentage: String?,
    val cardDepositPercentage: String?,
    val fxFeePercentage: String?,
    val activeBusinessMonthlyFee: String?
)
