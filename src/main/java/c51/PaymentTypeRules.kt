package c51

import n20.PaymentEntity.PaymentType

/** Payment types that add money to the account by a top-up, and those that come with one. */
object PaymentTypeRules {
    fun isTopUp(type: PaymentType?): Boolean =
        type in setOf(PaymentType.SOFORT, PaymentType.CARD_DEPOSIT, PaymentType.CARD_DEPOSIT_INTERNATIONAL, PaymentType.CARD_DEPOSIT_FX)

    fun isTopUpRelated(type: PaymentType?): Boolean = type in setOf(PaymentType.PAYPOINT_DEPOSIT, PaymentType.POSTOFFICE)
}
