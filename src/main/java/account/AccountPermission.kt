package account

/** A permission a consent asks for, named on the wire by [key]. */
enum class AccountPermission(val key: String) {
    READ_BALANCES("ReadBalances"),
    READ_TRANSACTIONS("ReadTransactions"),
    MAKE_PAYMENTS("MakePayments"),
    UNKNOWN("");

    companion object {
        fun all(): List<AccountPermission> = values().toList()
    }
}
