package entity

import payment.PaymentEntity
import java.util.Date

/** The balance shown while logged out, and the last payment. */
data class OfflineBalanceEntity(val date: Date?, val funds: OfflineFundsEntity?, val payment: PaymentEntity?)
