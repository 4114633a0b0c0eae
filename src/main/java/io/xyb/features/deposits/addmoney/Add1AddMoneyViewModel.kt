/*
 * State of the add-money screen: the ways to add money the customer has (a card top-up with the saved card from the
 * backend's deposit information, a Paysafe cash top-up while the backend sets a deposit limit, Western Union, and a
 * partner's page when the screen was opened with its deep link), and where picking one goes.
 */
package io.xyb.features.deposits.addmoney

import android.app.Activity
import android.content.Intent
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.airbnb.epoxy.EpoxyModel
import deposit.DepositInfo
import io.xyb.domainbanking.deposit.PreTopUpSourceType
import io.xyb.features.deposits.R
import io.xyb.features.deposits.addcashwesternunion.CashTopUpMode
import io.xyb.features.deposits.data.DepositRepository
import io.xyb.features.deposits.topup.instanttopup.model.PreInstantTopUpModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class Add1AddMoneyViewModel(
    private val repository: DepositRepository,
    private val host: String?,
    private val airwallexDeeplink: String?,
    private val source: String?,
    private val isEDD: Boolean,
) : ViewModel() {

    class Factory @Inject constructor(private val repository: DepositRepository) {
        /** isFlow only tells the screen how to open destinations; the view model does not need it. */
        @Suppress("UNUSED_PARAMETER")
        fun create(host: String?, airwallexDeeplink: String?, source: String?, isEDD: Boolean, isFlow: Boolean) =
            Add1AddMoneyViewModel(repository, host, airwallexDeeplink, source, isEDD)
    }

    enum class Option(val key: String, @StringRes val title: Int) {
        CARD_TOP_UP("card", R.string.add_money_option_card),
        PAYSAFE("paysafe", R.string.add_money_option_paysafe),
        WESTERN_UNION("westernunion", R.string.add_money_option_western_union),
        PARTNER("airwallex", R.string.add_money_option_partner),
    }

    data class OptionUiModel(val option: Option, val subtitle: String?)

    sealed class UiEvent {
        data class OptionClicked(val option: Option) : UiEvent()
    }

    sealed class Navigation {
        data class DomesticTransfer(val amount: String?) : Navigation()
        data class DeepLink(val url: String) : Navigation()
        data class PreTopUpType(val type: String) : Navigation()
        data class InstantTopUp(val depositInfo: DepositInfo, val preTopUpModel: PreInstantTopUpModel) : Navigation()
        object Settings : Navigation()
        object Paysafe : Navigation()
        object AddSalary : Navigation()
        data class SourceType(val source: String?) : Navigation()
        data class SecondarySource(val source: String?) : Navigation()
        object FinishWithResult : Navigation()
        object Finish : Navigation()
        object SettingsDefault : Navigation()
        data class SettingsWithFlag(val finish: Boolean) : Navigation()
        internal data class CashDeposit(val cashDepositMethod: CashTopUpMode) : Navigation()
        object WesternUnion : Navigation()
    }

    sealed class ViewEffect {
        object ShowMessage : ViewEffect()
    }

    private val mutableLoading = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = mutableLoading

    private val toolbarShadow = MutableStateFlow(false)
    @Suppress("PropertyName")
    val ToolbarShadow: StateFlow<Boolean> = toolbarShadow

    /** The options are drawn by the Compose content, so the Epoxy list stays empty. */
    val items: Flow<List<EpoxyModel<*>>> = emptyFlow()
    val showCompose: Flow<Boolean> = flowOf(true)

    private val mutableListState = MutableStateFlow<List<OptionUiModel>>(emptyList())
    val listState: StateFlow<List<OptionUiModel>> = mutableListState

    /** Whether a Paysafe cash top-up is offered: the backend sets a per-deposit limit for it to show. */
    private val mutablePaysafeDeposit = MutableStateFlow(false)
    val paysafeDeposit: StateFlow<Boolean> = mutablePaysafeDeposit

    private val navigationChannel = Channel<Navigation>(Channel.BUFFERED)
    val navigation: Flow<Navigation> = navigationChannel.receiveAsFlow()

    private val viewEffectChannel = Channel<ViewEffect>(Channel.BUFFERED)
    val viewEffect: Flow<ViewEffect> = viewEffectChannel.receiveAsFlow()

    private var depositInfo: DepositInfo? = null

    init {
        viewModelScope.launch {
            try {
                val info = repository.depositInformation()
                depositInfo = info
                mutablePaysafeDeposit.value = info.maxDepositAmount != null
                mutableListState.value = listOfNotNull(
                    OptionUiModel(Option.CARD_TOP_UP, info.selectedCard()?.last4),
                    OptionUiModel(Option.PAYSAFE, null).takeIf { mutablePaysafeDeposit.value },
                    OptionUiModel(Option.WESTERN_UNION, null),
                    airwallexDeeplink?.let { OptionUiModel(Option.PARTNER, null) },
                )
                // Opened by a link naming one of the options (its last path segment): that option opens at once.
                mutableListState.value.firstOrNull { it.option.key == host }?.let { onOptionClicked(it.option) }
            } catch (e: Exception) {
                viewEffectChannel.send(ViewEffect.ShowMessage)
            } finally {
                mutableLoading.value = false
            }
        }
    }

    fun onUiEvent(event: UiEvent) = when (event) {
        is UiEvent.OptionClicked -> onOptionClicked(event.option)
    }

    private fun onOptionClicked(option: Option) {
        val navigation = when (option) {
            Option.CARD_TOP_UP -> depositInfo?.let {
                // A top-up for a payment or pot keeps its source; one from here is for a payment.
                val type = PreTopUpSourceType.from(source) ?: PreTopUpSourceType.PAYMENT
                Navigation.InstantTopUp(it, PreInstantTopUpModel(null, null, null, type))
            }
            Option.PAYSAFE -> Navigation.Paysafe
            Option.WESTERN_UNION -> Navigation.WesternUnion
            Option.PARTNER -> airwallexDeeplink?.let { Navigation.DeepLink(it) }
        }
        navigation?.let { navigationChannel.trySend(it) }
    }

    fun onScrolled(firstVisiblePosition: Int?) {
        toolbarShadow.value = (firstVisiblePosition ?: 0) > 0
    }

    /** Back leaves the screen; a due-diligence flow (isEDD) hands its caller a result. */
    fun onBackPressed() {
        navigationChannel.trySend(if (isEDD) Navigation.FinishWithResult else Navigation.Finish)
    }

    /** A completed top-up closes the screen with a result; a cancelled one stays here. */
    fun onActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) navigationChannel.trySend(Navigation.FinishWithResult)
    }
}
