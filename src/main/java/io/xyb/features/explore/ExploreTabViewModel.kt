/*
 * State of the explore tab: the customer's balance in their first account, the offers for that account's currency
 * (sections with an optional main banner), and where the tab and its widgets ask to go. With no account there is
 * nothing to offer: the tab asks the customer to open one.
 */
package io.xyb.features.explore

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.airbnb.epoxy.EpoxyModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import domain.MessageParameterValueEntity
import io.xyb.features.account.data.AccountsRepository
import io.xyb.libraries.accounts.jointaccount.JntConfirmInvitationModel
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale
import k30.ParameterisedMessageEntity
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import t20.Result

/**
 * Keeps each piece of tab state in a private MutableStateFlow and exposes it read-only for
 * ExploreScreen to collect. loadItems starts the first load and the result callbacks start later
 * ones. Each load reads the accounts and takes the first one, formats its balance, then fetches
 * offers in that account's currency and turns them into a banner and sections. Taps arrive through
 * onUiEvent: an offer opens the dialog, and confirming it passes a destination to
 * ExploreWidgetController, whose flows are re-exposed here. Only one load runs at a time.
 */
class ExploreTabViewModel @AssistedInject constructor(
    @Assisted title: String,
    private val accountsRepository: AccountsRepository,
    private val repository: ExploreRepository,
    private val widgetController: ExploreWidgetController,
) : ViewModel() {

    /**
     * The title comes from the caller rather than the dependency graph, so the view model is built
     * through this assisted factory.
     */
    @AssistedFactory
    interface Factory {
        fun create(title: String): ExploreTabViewModel
    }

    /**
     * id holds the backend's offer tag. onWidgetDialogConfirmed matches it against fixed ids and
     * otherwise opens linkUrl.
     */
    data class OfferUiModel(val id: String, val title: String, val subtitle: String, val linkUrl: String)

    data class SectionUiModel(val title: String, val offers: List<OfferUiModel>)

    /**
     * color stays the backend's string; the screen parses it when drawing.
     */
    data class BannerUiModel(val pill: String, val offer: OfferUiModel, val color: String)

    /** What the tab shows in place of the offers. */
    enum class Message { EMPTY, ERROR }

    sealed class UiEvent {
        data class OfferClicked(val offer: OfferUiModel) : UiEvent()
        object DialogConfirmed : UiEvent()
        object DialogDismissed : UiEvent()
        object Refresh : UiEvent()
        object Retry : UiEvent()
    }

    /**
     * Within this class only onBackPressed sends one of these, and it sends Account.
     */
    sealed class Navigation {
        object JointAccount : Navigation()
        object BizOnboarding : Navigation()
        object CreateExplore : Navigation()
        data class HomeExplore(val id: String) : Navigation()
        object Settings : Navigation()
        data class ConfirmInvitation(val model: JntConfirmInvitationModel) : Navigation()
        object Pending : Navigation()
        object MyCashback : Navigation()
        object Upgrade : Navigation()
        object Help : Navigation()
        object Wallet : Navigation()
        object Account : Navigation()
        object Other : Navigation()
        object Offers : Navigation()
    }

    /**
     * isLoading drives the full spinner for the first load and for Retry. isRefreshing drives the
     * thin bar for every other reload.
     */
    private val mutableIsLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = mutableIsLoading

    private val mutableIsRefreshing = MutableStateFlow(false)
    val isRefreshing: StateFlow<Boolean> = mutableIsRefreshing

    private val mutableHeader = MutableStateFlow<BannerUiModel?>(null)
    val headerState: StateFlow<BannerUiModel?> = mutableHeader

    /**
     * It is set only when an account exists and is never cleared, so it keeps its last value
     * through a failed reload.
     */
    private val mutableBalance = MutableStateFlow<String?>(null)
    val balanceState: StateFlow<String?> = mutableBalance

    private val mutableWidgets = MutableStateFlow<List<SectionUiModel>>(emptyList())
    val widgets: StateFlow<List<SectionUiModel>> = mutableWidgets

    /** The offer whose details are open, if any. */
    private val mutableDialog = MutableStateFlow<OfferUiModel?>(null)
    val dialogEvents: StateFlow<OfferUiModel?> = mutableDialog

    /**
     * Reset to null at the start of each load; the load then sets ERROR or EMPTY when either
     * applies.
     */
    private val mutableMessage = MutableStateFlow<Message?>(null)
    val messageEvents: StateFlow<Message?> = mutableMessage

    /**
     * Fixed at the title the factory received; nothing here updates it.
     */
    val toolbarState: StateFlow<String> = MutableStateFlow(title)

    private val mutableShowPromotions = MutableStateFlow(false)
    val showPromotions: StateFlow<Boolean> = mutableShowPromotions

    private val mutableShowOnboarding = MutableStateFlow(false)
    val showOnboarding: StateFlow<Boolean> = mutableShowOnboarding

    /**
     * onScrolled sets it; ExploreScreen takes no parameter for it.
     */
    private val mutableShowToolbarShadow = MutableStateFlow(false)
    val showToolbarShadow: StateFlow<Boolean> = mutableShowToolbarShadow

    /** The app has no setting that keeps the classic list, so the tab shows its Compose screen. */
    val showComposeLayout: StateFlow<Boolean> = MutableStateFlow(true)

    /** The classic list's models; the Compose screen shows the offers instead. */
    val items: Flow<List<EpoxyModel<*>>> = emptyFlow()

    /**
     * BUFFERED lets trySend queue values while nothing collects. receiveAsFlow hands each value to
     * one collector only.
     */
    private val navigationChannel = Channel<Navigation>(Channel.BUFFERED)
    val navigation: Flow<Navigation> = navigationChannel.receiveAsFlow()
    val widgetNavigation: Flow<ExploreWidgetController.Navigation> = widgetController.navigation
    val viewEffect: Flow<ExploreWidgetController.ViewEffect> = widgetController.viewEffects

    /**
     * Starts null, so the first loadItems call always loads.
     */
    private var entryPoint: String? = null
    private var loading: Job? = null

    /** Loads the tab once per entry point: a view made again for the same entry point keeps what it has. */
    fun loadItems(entryPoint: String) {
        // A second call for the same entry point, for example x again after the view is recreated,
        // returns without reloading.
        if (entryPoint == this.entryPoint) return
        this.entryPoint = entryPoint
        load(refresh = false)
    }

    private fun load(refresh: Boolean) {
        // A call made while a load is still running is dropped, not queued. For example, a Refresh
        // during the first load does nothing and shows no bar.
        if (loading?.isActive == true) return
        loading = viewModelScope.launch {
            // The same flag is set here and cleared at the end, so a load never switches off the
            // other indicator.
            val progress = if (refresh) mutableIsRefreshing else mutableIsLoading
            progress.value = true
            mutableMessage.value = null
            // A failed accounts call only shows the error; the balance, banner and sections keep
            // their earlier values.
            when (val accounts = accountsRepository.accounts()) {
                is Result.Failure -> mutableMessage.value = Message.ERROR
                is Result.Success -> {
                    // Only the first account counts. With no account the tab shows onboarding and
                    // fetches no offers.
                    val account = accounts.value.firstOrNull()
                    mutableShowOnboarding.value = account == null
                    if (account != null) {
                        // A null available balance shows as zero, for example £0.00 for a GBP
                        // account.
                        mutableBalance.value = formatBalance(account.availableBalance ?: BigDecimal.ZERO, account.currency.name)
                        showOffers(repository.offers(account.currency.name))
                    }
                }
            }
            // Cleared only after the offers are handled, so the indicator covers both network
            // calls.
            progress.value = false
        }
    }

    private fun showOffers(result: Result<domain.ExploreOffersEntity>) {
        // A failed call, or a success with null sections, counts as an error. In both cases the
        // existing banner and sections are kept.
        val sections = (result as? Result.Success)?.value?.sections
        if (sections == null) {
            mutableMessage.value = Message.ERROR
            return
        }
        // The banner is the first non-null mainBanner in section order. When no section has one,
        // the header is cleared.
        mutableHeader.value = sections.firstNotNullOfOrNull { it.mainBanner }?.let {
            BannerUiModel(it.pillTitle.text(), OfferUiModel(it.offerTag, it.title.text(), it.subtitle.text(), it.linkUrl), it.bgColor)
        }
        // Sections with no items are dropped, so an empty section never shows its title.
        mutableWidgets.value = sections.filter { it.items.isNotEmpty() }.map { section ->
            SectionUiModel(
                section.sectionTitle.text(),
                section.items.map { OfferUiModel(it.offerTag, it.title.text(), it.subtitle.text(), it.linkUrl) },
            )
        }
        mutableShowPromotions.value = mutableWidgets.value.isNotEmpty()
        // EMPTY is set only when there is neither a section nor a banner; a banner on its own
        // counts as content.
        if (mutableWidgets.value.isEmpty() && mutableHeader.value == null) mutableMessage.value = Message.EMPTY
    }

    /** The message's text: its key, with each {name} filled from the parameter of that name. */
    private fun ParameterisedMessageEntity.text(): String = parameters.fold(key) { text, parameter ->
        when (val value = parameter.value) {
            is MessageParameterValueEntity.TextValue -> text.replace("{${parameter.key}}", value.text)
            is MessageParameterValueEntity.PercentageValue ->
                text.replace("{${parameter.key}}", NumberFormat.getNumberInstance(Locale.UK).format(value.percentage) + "%")
            else -> text
        }
    }

    /**
     * Always formats with UK conventions in the account's currency: 1234.5 in EUR gives €1,234.50.
     */
    private fun formatBalance(amount: BigDecimal, currency: String): String =
        NumberFormat.getCurrencyInstance(Locale.UK).apply { this.currency = Currency.getInstance(currency) }.format(amount)

    fun onUiEvent(event: UiEvent) {
        when (event) {
            is UiEvent.OfferClicked -> mutableDialog.value = event.offer
            // A confirm that arrives with no open dialog does nothing.
            UiEvent.DialogConfirmed -> mutableDialog.value?.let(::onWidgetDialogConfirmed)
            UiEvent.DialogDismissed -> mutableDialog.value = null
            // Refresh and Retry differ only in which progress indicator the load shows.
            UiEvent.Refresh -> load(refresh = true)
            UiEvent.Retry -> load(refresh = false)
        }
    }

    /**
     * An offer was confirmed: the support, savings and referral widgets open their screens (support chat, pots,
     * invite friends), any other offer its link.
     */
    fun onWidgetDialogConfirmed(widget: OfferUiModel) {
        // The dialog is cleared before the destination is sent, so it is already closed when the
        // controller's navigation is handled.
        mutableDialog.value = null
        widgetController.navigate(
            when (widget.id) {
                "support" -> ExploreWidgetController.Navigation.Support
                "savings" -> ExploreWidgetController.Navigation.Savings
                "referral" -> ExploreWidgetController.Navigation.Referral
                else -> ExploreWidgetController.Navigation.OpenDeepLink(widget.linkUrl)
            }
        )
    }

    /** A screen opened from the tab changed something (money moved, an account or plan changed): offers are read again. */
    fun onCreateResult(resultCode: Int) {
        // Any other result code, such as a cancelled screen, leaves the tab as it is.
        if (resultCode == Activity.RESULT_OK) load(refresh = true)
    }

    fun onAccountSelected(resultCode: Int) = onCreateResult(resultCode)

    /**
     * Reloads without looking at a result, unlike onCreateResult.
     */
    fun onCreateExploreResult() = load(refresh = true)

    fun onUpgradeResult(upgraded: Boolean) {
        if (upgraded) load(refresh = true)
    }

    fun onMoneyDialogConfirmed() = load(refresh = true)

    fun onBottomSheetConfirmed() = load(refresh = true)

    fun onBackPressed() {
        // Back asks for the Account destination instead of closing the tab.
        navigationChannel.trySend(Navigation.Account)
    }

    fun onScrolled(lastVisiblePosition: Int) {
        // Any position above 0 shows the shadow; 0 hides it.
        mutableShowToolbarShadow.value = lastVisiblePosition > 0
    }
}
