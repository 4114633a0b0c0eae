/*
 * Navigation keys the screens hand to a Navigator; each names the screen to open and what it needs.
 */
package navigation

sealed interface SettingsNavigation {

    data class Launcher(val mode: Mode) : SettingsNavigation {
        enum class Mode { CLEAR_ALL_AND_START, NO_RESPONSE, FORCE_UPDATE }
    }

    data class InfoMessage(
        val message: Int? = null,
        val buttonVisible: Boolean = false,
        val actionType: ActionType? = null,
    ) : SettingsNavigation {
        enum class ActionType { DUPLICATE_ID }
    }

    /** Statement screen: a payment's statement, or the (fee) statement request. */
    data class Key(val paymentId: String? = null, val isFeeStatement: Boolean = false) : SettingsNavigation

    data class SettingsKey(
        val section: SettingsSection = SettingsSection.MAIN,
        val openedFromAccountProfile: Boolean = false,
        val isFromDeeplink: Boolean = false,
    ) : SettingsNavigation {
        enum class SettingsSection { MAIN, ACCOUNT, NOTIFICATION, SECURITY, APP_APPEARANCE, CLOSE_ACCOUNT, CONNECTED_SERVICES }
    }

    object Loader {
        enum class LoaderState { BLANK, FINGERPRINT, PASSCODE }
    }
}
