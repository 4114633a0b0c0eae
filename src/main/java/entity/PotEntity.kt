package entity

import money.MonetaryAmountEntity
import java.util.Date

/** A pot; [date] is when it was created where the reply gives a date, [dateCreated] where it gives text. */
data class PotEntity(
    val accountNumber: String?,
    val potName: String?,
    val date: Date? = null,
    val goal: MonetaryAmountEntity?,
    val round_up: Int?,
    val balance: MonetaryAmountEntity?,
    val dateCreated: String? = null,
    val status: String? = null
)
