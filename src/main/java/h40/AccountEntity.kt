package h40

/** An account by its currency. */
open class AccountEntity(val accountCurrency: String?)
