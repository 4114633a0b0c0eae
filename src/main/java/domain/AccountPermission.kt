package domain

/** A permission an account grants a third party, named on the wire by [apiName]. */
enum class AccountPermission(private val apiName: String) {
    READ_BALANCES("ReadBalances"),
    READ_TRANSACTIONS("ReadTransactions"),
    MAKE_PAYMENTS("MakePayments"),
    UNKNOWN("");

    fun apiName() = apiName

    companion object {
        fun all(): List<AccountPermission> = values().toList()
    }
}
