/*
 * State of the personal home screen: the accounts with their balances (loaded on start and on each return to the
 * screen), the screen's sections, and where the screen and its widgets ask to go.
 */
package io.xyb.features.home.personal

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import deeplinks.DeepLink
import fw.Account
import io.xyb.domainaccounts.jointaccount.eligibility.model.JointInviteErrorType
import io.xyb.features.account.data.AccountsRepository
import io.xyb.features.home.manager.PersonalHomeWidgetComposite
import io.xyb.features.home.manager.base.Navigation as WidgetNavigation
import io.xyb.libraries.accounts.jointaccount.JntConfirmInvitationModel
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import t20.Result

class PersonalHomeViewModel @Inject constructor(
    private val accountsRepository: AccountsRepository,
    private val widgets: PersonalHomeWidgetComposite,
) : ViewModel() {

    sealed class ScreenState {
        object Loading : ScreenState()
        object Content : ScreenState()
        object Empty : ScreenState()
        object Error : ScreenState()
    }

    /** One account as the screen shows it. */
    data class AccountUiModel(val uuid: String, val name: String, val balance: String)

    /** A section of the screen; null while there is nothing to show in it. */
    data class HomeSection(val title: String, val lines: List<String>)

    sealed class UiEvent {
        data class AccountClicked(val uuid: String) : UiEvent()
        object ExploreClicked : UiEvent()
        object Retry : UiEvent()
    }

    sealed class Navigation {
        object AccountActivation : Navigation()
        object Profile : Navigation()
        object NewPayment : Navigation()
        object FeatureUnlock : Navigation()
        object Statements : Navigation()
        object AddMoney : Navigation()
        object JointAccount : Navigation()
        object CurrencyCalculator : Navigation()
        object BillSplits : Navigation()
        object CreateBillSplit : Navigation()
        data class BillSplitDetail(val billSplitId: String) : Navigation()
        object BusinessInvoices : Navigation()
        object FeatureUnlocked : Navigation()
        object FeatureUnlockSuccess : Navigation()
        object AccountDetails : Navigation()
        object OnboardingFromBanner : Navigation()
        data class CurrencySelector(val currencyFromCode: String, val accountNumberFrom: String?) : Navigation()
        object VerifyEmail : Navigation()
        data class OpenDeepLink(val deepLink: DeepLink) : Navigation()
        object Transfer : Navigation()
        object AliasSetup : Navigation()
        object Currencies : Navigation()
        data class CurrencyDetail(val currencyId: String) : Navigation()
        object CurrencyPicker : Navigation()
        object Subscriptions : Navigation()
        object Investments : Navigation()
        object DocumentCenter : Navigation()
        object ScheduledPayments : Navigation()
        object AddAlias : Navigation()
        data class PaymentDetails(val paymentId: Long?, val paymentUuid: String?) : Navigation()
        data class ConfirmationOfPayee(
            val uuid: String,
            val contactId: Long,
            val paymentId: String,
            val verificationError: WidgetNavigation.VerificationError?,
        ) : Navigation()
        data class PayBillSplit(val billSplitId: String) : Navigation()
        data class RequestReview(val requestId: Long) : Navigation()
        data class RequestDetails(val requestId: Long) : Navigation()
        data class ActionRequest(val actionRequestId: String) : Navigation()
        data class ConfirmJointInvitation(val confirmation: JntConfirmInvitationModel) : Navigation()
        data class JointInviteError(val error: JointInviteErrorType) : Navigation()
    }

    private val mutableScreenState = MutableStateFlow<ScreenState>(ScreenState.Loading)
    val screenState: StateFlow<ScreenState> = mutableScreenState

    private val mutableAccounts = MutableStateFlow<List<AccountUiModel>>(emptyList())
    val accountsUiModel: StateFlow<List<AccountUiModel>> = mutableAccounts

    private val mutableIsReady = MutableStateFlow(false)
    val isReady: StateFlow<Boolean> = mutableIsReady

    private val navigationChannel = Channel<Navigation>(Channel.BUFFERED)
    val navigation: Flow<Navigation> = navigationChannel.receiveAsFlow()
    val homeWidgetNavigation: Flow<WidgetNavigation> = widgets.navigation
    val homeWidgetViewEffects: Flow<PersonalHomeWidgetComposite.ViewEffect> = widgets.viewEffects

    // Sections whose content no backend call of this screen serves yet: they stay hidden (null).
    val ctaState = section()
    val contactsWithAccountsUiModel = section()
    val statusCardViewModel = section()
    val widgetsViewModel = section()
    val notificationViewModel = section()
    val requestsWithAccountsUiModel = section()
    val promoBannerViewModel = section()
    val paymentPreviewViewModel = section()
    val paymentWidgetState = section()
    val contactListPreviewModel = section()
    val navigationViewModel = section()
    val paymentPreviewUiModel = section()
    val investmentsViewModel = section()
    val hiddenAccountsWidgetModel = section()
    val notificationsIndicatorViewModel = section()
    val onboardingViewModel = section()
    val currencyPreviewModel = section()
    val currencyRatesLoadingProcessor = section()
    val investmentPreviewViewModel = section()

    private fun section(): StateFlow<HomeSection?> = MutableStateFlow(null)

    private var loading: Job? = null

    /** Loads the accounts; a load already running is left to finish. */
    private fun loadAccounts() {
        if (loading?.isActive == true) return
        loading = viewModelScope.launch {
            if (mutableAccounts.value.isEmpty()) mutableScreenState.value = ScreenState.Loading
            mutableScreenState.value = when (val result = accountsRepository.accounts()) {
                is Result.Success -> {
                    mutableAccounts.value = result.value.map(::toUiModel)
                    if (result.value.isEmpty()) ScreenState.Empty else ScreenState.Content
                }
                is Result.Failure -> ScreenState.Error
            }
            mutableIsReady.value = true
        }
    }

    private fun toUiModel(account: Account) = AccountUiModel(
        account.accountUuid,
        account.accountName ?: account.accountNumber,
        formatBalance(account.availableBalance ?: BigDecimal.ZERO, account.currency.name),
    )

    private fun formatBalance(amount: BigDecimal, currency: String): String =
        NumberFormat.getCurrencyInstance(Locale.UK).apply { this.currency = Currency.getInstance(currency) }.format(amount)

    fun onUiEvent(event: UiEvent) {
        when (event) {
            is UiEvent.AccountClicked -> navigationChannel.trySend(Navigation.AccountDetails)
            UiEvent.ExploreClicked -> navigationChannel.trySend(Navigation.OpenDeepLink(DeepLink(EXPLORE_LINK, emptyMap(), "")))
            UiEvent.Retry -> loadAccounts()
        }
    }

    fun onScreenResumed() = loadAccounts()

    fun onViewDestroyed() {
        widgets.show(PersonalHomeWidgetComposite.ViewEffect.DismissTooltip)
    }

    /** A screen opened from home came back with a change (money moved, an account opened): balances are reloaded. */
    private fun onResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) loadAccounts()
    }

    fun onOnboardingResult(result: ActivityResult) = onResult(result)
    fun onCreateResult(result: ActivityResult) = onResult(result)
    fun onBillSplitResult(result: ActivityResult) = onResult(result)
    fun onRequestResult(result: ActivityResult) = onResult(result)
    fun onPaymentResult(result: ActivityResult) = onResult(result)

    /** A scheduled item got a new date: the balances it touches are read again. */
    @Suppress("UNUSED_PARAMETER")
    fun onDateSelected(itemId: String, date: Date) = loadAccounts()

    fun onContactConfirmed(contactAccountId: Long) = widgets.navigate(WidgetNavigation.ContactRequest(contactAccountId))

    fun onContactOptionSelected(contactAccountId: Long) =
        widgets.navigate(WidgetNavigation.ContactAccountDetails(contactAccountId))

    companion object {
        /** Deep-link name of the explore tab. */
        const val EXPLORE_LINK = "explore"
    }
}
