package permission

/** A permission a linked provider holds, named on the wire by [code]. */
enum class AccountPermission(val code: String) {
    READ_BALANCES("ReadBalances"),
    READ_TRANSACTIONS("ReadTransactions"),
    UNKNOWN("")
}
