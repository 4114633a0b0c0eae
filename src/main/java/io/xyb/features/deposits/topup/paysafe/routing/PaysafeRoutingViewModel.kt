/*
 * Routes a Paysafe top-up: the customer's top-up limit from the backend is shown first (closed with "got it",
 * which goes on to the top-up); without a limit the top-up opens at once.
 */
package io.xyb.features.deposits.topup.paysafe.routing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.xyb.features.deposits.R
import io.xyb.features.deposits.data.DepositRepository
import io.xyb.features.deposits.topup.instanttopup.InstantTopUpHelper.CustomerLimitType
import java.text.DecimalFormat
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PaysafeRoutingViewModel @Inject constructor(private val repository: DepositRepository) : ViewModel() {
    sealed class Navigation {
        object CloseScreen : Navigation()
        object OpenTopUp : Navigation()
        object ShowHelp : Navigation()
        data class OpenExternalLink(val url: String) : Navigation()
    }

    enum class ViewEffect { ShowSnackbar, DismissSnackbar }

    /**
     * Buffered channels hold one-off events sent before the screen starts collecting. With
     * receiveAsFlow, each event reaches only one collector.
     */
    private val navigation = Channel<Navigation>(Channel.BUFFERED)
    private val viewEffect = Channel<ViewEffect>(Channel.BUFFERED)
    /**
     * Stays null until the load succeeds, and stays null if the load fails.
     */
    private val limitType = MutableStateFlow<CustomerLimitType?>(null)
    /**
     * Starts true, so the screen shows loading from creation until the load below ends.
     */
    private val loading = MutableStateFlow(true)

    init {
        viewModelScope.launch {
            try {
                val info = repository.depositInformation()
                val date = info.nextAvailableDepositDate
                val limit = when {
                    // A daily allowance of exactly zero wins over the per-transaction maximum. For
                    // example, dailyDepositLeft 0.00 with maxDepositAmount 500 gives a DailyLimit
                    // of "€0.00". signum ignores scale, so 0.00 counts as zero, while a null or
                    // positive value falls through.
                    info.dailyDepositLeft?.signum() == 0 ->
                        CustomerLimitType.DailyLimit(R.string.deposits_limit_amount_message, money(info.dailyDepositLeft), EUR, date)
                    // This is reached only when the daily allowance is not zero. For example, a
                    // maximum of 1500 is shown as "€1,500.00".
                    info.maxDepositAmount != null ->
                        CustomerLimitType.PerTransactionLimit(R.string.deposits_limit_per_transaction_message, money(info.maxDepositAmount), EUR, date)
                    else -> CustomerLimitType.NoLimit
                }
                limitType.value = limit
                // Only the no-limit case navigates by itself. When a limit exists, the screen
                // waits for onGotIt.
                if (limit == CustomerLimitType.NoLimit) navigation.send(Navigation.OpenTopUp)
            } catch (e: Exception) {
                // On a failed load, limitType stays null and no navigation is sent; only the
                // snackbar effect goes out.
                viewEffect.send(ViewEffect.ShowSnackbar)
            }
            // This runs after both the success and the failure branch, so loading ends either way.
            loading.value = false
        }
    }

    fun navigation(): Flow<Navigation> = navigation.receiveAsFlow()

    fun viewEffect(): Flow<ViewEffect> = viewEffect.receiveAsFlow()

    fun limitType(): Flow<CustomerLimitType?> = limitType

    fun loading(): Flow<Boolean> = loading

    fun onNavigateBack() {
        // trySend does not suspend, so it can be called straight from click handlers.
        navigation.trySend(Navigation.CloseScreen)
    }

    fun onGotIt() {
        navigation.trySend(Navigation.OpenTopUp)
    }

    /**
     * The euro sign is always prefixed, and the pattern gives grouping with two decimals. The
     * separators come from the default locale, so 1234.5 becomes "€1,234.50" in an English locale.
     */
    private fun money(value: java.math.BigDecimal) = "€" + DecimalFormat("#,##0.00").format(value)

    private companion object {
        const val EUR = "EUR"
    }
}
