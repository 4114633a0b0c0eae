package payment

import java.util.Date

/** The last payment shown with the balance while logged out, as the backend formats it. */
data class PaymentEntity(
    val amount: String?,
    val otherPartyName: String?,
    val date: Date?,
    val currency: String?,
    val paymentType: String,
    val direction: String
)
