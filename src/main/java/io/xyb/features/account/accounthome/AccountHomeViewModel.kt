/*
 * State of account home: the accounts and balances (loading, refreshing, empty), the settings badge (accounts that
 * need attention, i.e. not active), the error effect, and where the screen asks to go. A tab deep link may ask for
 * the account settings or the settings root first.
 */
package io.xyb.features.account.accounthome

import androidx.lifecycle.viewModelScope
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import deeplinks.TabDeeplinkType
import fw.AccountStatus
import io.xyb.features.account.data.AccountsRepository
import io.xyb.libraries.core.base.BaseViewModel
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import t20.Result

/**
 * Built through the assisted Factory because the deep-link type is supplied at runtime, while the
 * repository is injected.
 */
class AccountHomeViewModel @AssistedInject constructor(
    private val repository: AccountsRepository,
    @Assisted deeplinkType: TabDeeplinkType?,
) : BaseViewModel<AccountHomeViewModel.UiEvent, AccountHomeViewModel.Effect>() {

    @AssistedFactory
    interface Factory {
        fun create(deeplinkType: TabDeeplinkType?): AccountHomeViewModel
    }

    /**
     * balance is already formatted text, and name falls back to the account number.
     */
    data class AccountItem(val uuid: String, val name: String, val number: String, val balance: String)

    sealed class UiEvent {
        object Refresh : UiEvent()
        object ChooseAccount : UiEvent()
        object Settings : UiEvent()
    }

    sealed class Effect {
        object LoadFailed : Effect()
    }

    /**
     * Navigation is kept apart from Effect: it travels through its own channel and the navigations
     * flow, not through sendEffect.
     */
    sealed class Navigation {
        object OpenAccountSettings : Navigation()
        object OpenSettingsRoot : Navigation()
    }

    /**
     * Mutable backing flows; only read-only StateFlow views of them are exposed.
     */
    private val accounts = MutableStateFlow<List<AccountItem>>(emptyList())
    private val attention = MutableStateFlow(0)
    /**
     * Starts true so the screen shows a spinner until the first load ends, whether it succeeds or
     * fails.
     */
    private val loading = MutableStateFlow(true)
    private val refreshing = MutableStateFlow(false)
    private val empty = MutableStateFlow(false)

    /** The accounts the screen lists. */
    val uiEvents: StateFlow<List<AccountItem>> = accounts
    val badgeCount: StateFlow<Int> = attention
    val isLoading: StateFlow<Boolean> = loading
    val isRefreshing: StateFlow<Boolean> = refreshing
    val isEmpty: StateFlow<Boolean> = empty

    /**
     * Buffered so that trySend in init succeeds before anything collects. receiveAsFlow hands each
     * navigation to one collector, once.
     */
    private val navigationChannel = Channel<Navigation>(Channel.BUFFERED)
    val navigations: Flow<Navigation> = navigationChannel.receiveAsFlow()

    init {
        // Runs before the first load, so a deep link asks to navigate straight away.
        when (deeplinkType) {
            TabDeeplinkType.ACCOUNT_SETTINGS -> navigationChannel.trySend(Navigation.OpenAccountSettings)
            TabDeeplinkType.SETTINGS -> navigationChannel.trySend(Navigation.OpenSettingsRoot)
            null -> Unit
        }
        // The first load runs in viewModelScope and is cancelled when the view model is cleared.
        viewModelScope.launch { load() }
    }

    override suspend fun handleEvent(event: UiEvent) {
        when (event) {
            UiEvent.Refresh -> {
                // refreshing brackets the reload, because loading is already false after the first
                // load. handleEvent suspends until the reload ends.
                refreshing.value = true
                load()
                refreshing.value = false
            }
            // ChooseAccount and the ACCOUNT_SETTINGS deep link lead to the same navigation; send
            // suspends while the buffer is full.
            UiEvent.ChooseAccount -> navigationChannel.send(Navigation.OpenAccountSettings)
            UiEvent.Settings -> navigationChannel.send(Navigation.OpenSettingsRoot)
        }
    }

    private suspend fun load() {
        // On failure the previous accounts, badge and empty values stay as they were, and only the
        // effect is sent.
        when (val result = repository.accounts()) {
            is Result.Success -> {
                accounts.value = result.value.map {
                    // Builds a new UK-locale format for each account in the account's own
                    // currency: GBP 1234.5 becomes "£1,234.50". Currency.getInstance throws
                    // IllegalArgumentException for a name that is not an ISO 4217 code.
                    val format = NumberFormat.getCurrencyInstance(Locale.UK).apply { currency = Currency.getInstance(it.currency.name) }
                    // A null balance is shown as zero in the account's currency.
                    AccountItem(it.accountUuid, it.accountName ?: it.accountNumber, it.accountNumber, format.format(it.availableBalance ?: BigDecimal.ZERO))
                }
                // Counts every account that is not ACTIVE: with three accounts of which one is not
                // ACTIVE, the badge is 1.
                attention.value = result.value.count { it.status != AccountStatus.ACTIVE }
                empty.value = result.value.isEmpty()
            }
            is Result.Failure -> sendEffect(Effect.LoadFailed)
        }
        // Set on both outcomes, after the first load and after every refresh.
        loading.value = false
    }
}
