package ty

import money.MonetaryAmountEntity

/** An account at another bank; [routingCode] is its BIC, or its sort code when it has none. */
data class LinkedAccountEntity(
    val id: String,
    val name: String,
    val type: AccountType,
    val accountNumber: String?,
    val routingCode: String?,
    val balance: MonetaryAmountEntity?
) {
    enum class AccountType {
        CHECKING, SAVINGS, CREDIT_CARD, UNKNOWN;

        companion object {
            fun fromType(type: String?): AccountType =
                values().firstOrNull { it.name.equals(type, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
