/*
 * Navigation keys of the explore and top-up screens. A Navigator opens the screen registered for a key's class.
 * A key used both bare and called (Support, Support()) is a class whose companion is an instance.
 */
package destinations

sealed interface Destination {
    object Account : Destination
    object Help : Destination
    object Insurance : Destination
    object Pending : Destination
    object Settings : Destination
    object Transfer : Destination
    open class Support : Destination {
        companion object : Support()
    }
    class Home : Destination
    class Loans : Destination
    class Other : Destination
    class Rewards : Destination
    class SettingsHub : Destination
    class Wallet : Destination
    data class AccountDetails(val currency: String?, val accountNumber: String?) : Destination
    data class Cashback(val type: Type) : Destination {
        enum class Type { MY_CASHBACK, UPGRADE }
    }
    data class Crypto(val source: Source) : Destination {
        enum class Source { Explore }
    }
    data class Explore(val type: Type? = null, val id: String? = null) : Destination {
        enum class Type { CREATE_EXPLORE, HOME_EXPLORE }
    }
    data class Referral(val source: Source) : Destination {
        enum class Source { EXPLORE }
    }
    data class Savings(val source: Source) : Destination {
        enum class Source { EXPLORE_TAB }
    }
    data class Subscription(val type: Type) : Destination {
        enum class Type { UPGRADE_PLAN }
    }
    data class Review(val mode: Mode) : Destination {
        sealed class Mode {
            data class TopUp(val success: Boolean) : Mode()
        }
    }
    data class InstantTopUp(
        val sourceType: String? = null,
        val amount: Double? = null,
        val currency: String? = null,
        val sourceId: String? = null,
        val isFirstTopUp: Boolean = false,
    ) : Destination
}
