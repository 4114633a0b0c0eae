/*
 * Navigation keys of the home, accounts, add-money and payments screens. A Navigator opens the screen registered
 * for a key's class. A key used both bare and called (Root, Root()) is a class whose companion is an instance.
 */
package destinations

/**
 * Sealed, so a when over its subtypes can cover them all without an else branch. Keys compare
 * differently: each object is a single instance, data classes are equal when their fields match,
 * and plain classes such as Default compare by identity, so two Default() keys are not equal.
 */
sealed interface SettingsNavigation {

    open class Root : SettingsNavigation {
        /**
         * The companion is itself a Root instance, so the bare name Root can be passed as a key
         * value, next to new Root() instances.
         */
        companion object : Root()
    }

    /** The accounts screens: a new account, or the account, path and action a deep link names. */
    open class Key(
        private val kind: Kind? = null,
        private val accountId: String? = null,
        private val path: String? = null,
        private val action: String? = null,
        private val membershipType: String? = null,
    ) : SettingsNavigation {
        /**
         * The only kind defined; kind stays null unless given.
         */
        enum class Kind { NEW_ACCOUNT }

        /**
         * Plain getters over the private constructor values; each one is null when it was not
         * given.
         */
        fun kind() = kind
        fun accountId() = accountId
        fun path() = path
        fun action() = action
        fun membershipType() = membershipType
    }

    /**
     * A Key with every field left null.
     */
    class AccountsKey : Key()

    class Default : SettingsNavigation
    data class Flagged(val finish: Boolean) : SettingsNavigation
    data class DepositFlow(val isFlow: Boolean) : SettingsNavigation
    data class PreTopUp(val type: Any?) : SettingsNavigation
    /**
     * Inside Flow, the name Destination means this nested sealed class and hides
     * destinations.Destination, so the outer one must be written with its package.
     */
    data class Flow(val destination: Destination) : SettingsNavigation {
        sealed class Destination {
            data class DomesticTransfer(val amount: Any?) : Destination()
            object Paysafe : Destination()
            data class SourceType(val source: Any?) : Destination()
            data class SecondarySource(val source: Any?) : Destination()
            data class CashDeposit(val method: String) : Destination()
            object WesternUnion : Destination()
        }
    }

    class AccountActivation : SettingsNavigation
    class AccountDetails : SettingsNavigation
    class AddAlias : SettingsNavigation
    class AddMoney : SettingsNavigation
    class AliasSetup : SettingsNavigation
    class NewPayment : SettingsNavigation
    class Transfer : SettingsNavigation
    data class ActionRequest(val actionRequestId: String) : SettingsNavigation
    data class BillSplitPayment(val billSplitId: String) : SettingsNavigation
    /**
     * Both fields are optional, so BillSplits() carries neither an entry point nor an id.
     */
    data class BillSplits(val entry: Entry? = null, val billSplitId: String? = null) : SettingsNavigation {
        enum class Entry { HOME, CREATE }
    }
    data class ConfirmationOfPayee(
        val uuid: String,
        val source: Source,
        val contactId: Long,
        val paymentId: String,
        val verificationResult: String?,
    ) : SettingsNavigation {
        enum class Source { HOME }
    }
    data class ContactAccountDetails(val contactAccountId: Long) : SettingsNavigation
    data class Currencies(val origin: Origin) : SettingsNavigation {
        enum class Origin { HOME }
    }
    data class CurrencyDetail(val currencyId: String) : SettingsNavigation
    data class FeatureUnlock(val stage: Stage? = null) : SettingsNavigation {
        enum class Stage { SUCCESS, FR_UNLOCKED }
    }
    data class Insights(val source: Source, val insightId: String? = null) : SettingsNavigation {
        enum class Source { HOMESCREEN, HOMESCREEN_WIDGET }
    }
    /**
     * Mode is sealed: creating a request takes a contact account id, while details and review take
     * a request id.
     */
    data class MoneyRequest(val mode: Mode) : SettingsNavigation {
        sealed class Mode {
            data class Create(val contactAccountId: Long) : Mode()
            data class Details(val requestId: Long) : Mode()
            data class Review(val requestId: Long) : Mode()
        }
    }
    data class Onboarding(val source: Source) : SettingsNavigation {
        enum class Source { ONBOARDING_FROM_BANNER }
    }
    /**
     * Both ids are nullable, so a key can carry the numeric id, the uuid, or both.
     */
    data class PaymentDetails(val paymentId: Long?, val paymentUuid: String?) : SettingsNavigation
    data class ProfileUpdate(val type: Type) : SettingsNavigation {
        enum class Type { VERIFY_EMAIL }
    }
    data class WidgetShortcut(val shortcutId: String) : SettingsNavigation
    /**
     * These objects are single shared keys that take no arguments.
     */
    object CurrencyCalculator : SettingsNavigation
    object CurrencyPicker : SettingsNavigation
    object DocumentCenter : SettingsNavigation
    object Investments : SettingsNavigation
    object Profile : SettingsNavigation
    object ScheduledPayments : SettingsNavigation
    object Statements : SettingsNavigation
    object Subscriptions : SettingsNavigation
}
