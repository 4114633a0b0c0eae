package z20

/** Which operational features the backend has switched on. */
data class OperationalEntity(
    val isInternationalPayments: Boolean,
    val isCardPayments: Boolean,
    val isLocalPayments: Boolean,
    val isPendingPayments: Boolean,
    val isBalance: Boolean,
    val isStatament: Boolean,
    val isCardStatus: Boolean,
    val isAdditionalAccountCreation: Boolean
)
