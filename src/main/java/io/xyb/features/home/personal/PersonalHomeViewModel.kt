/*
 * State of the personal home screen: the accounts with their balances and the sections (call-to-actions, contacts,
 * money requests, scheduled payments, notifications with the unread count, recent currencies), loaded on start and
 * on each return to the screen, and where the screen and its widgets ask to go.
 */
package io.xyb.features.home.personal

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import deeplinks.DeepLink
import domain.NotificationEntity
import domain.NotificationType
import entities.ContactRequestTypes
import entities.ContactRequestTypes.RequestDirection
import entities.ContactRequestTypes.RequestStatus
import fw.Account
import contactdomain.LegacyContactAccountEntity
import contactentity.DynamicContactAccountEntity
import h60.ContactEntity
import io.xyb.datapayments.payment.model.RecurringPayment
import io.xyb.domainaccounts.jointaccount.eligibility.model.JointInviteErrorType
import io.xyb.features.account.data.AccountsRepository
import io.xyb.features.home.R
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
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import recurringpayment.RecurringPaymentEntity.RecurringPaymentStatus
import t20.Result
import t20.getOrNull

/**
 * Every piece of screen state lives in a StateFlow, and the screen draws from these. loadAccounts
 * fetches the accounts, and separately the sections, on each resume, each retry, each OK result
 * and each date selection. onUiEvent sends each tap either to this class's navigation channel or,
 * for contacts and web links, through PersonalHomeWidgetComposite.
 */
class PersonalHomeViewModel @Inject constructor(
    private val accountsRepository: AccountsRepository,
    private val widgets: PersonalHomeWidgetComposite,
    private val sectionsRepository: HomeSectionsRepository,
) : ViewModel() {

    /**
     * Loading is set only while no accounts are held. Content means at least one account, Empty
     * means the call succeeded with none, and Error means the call failed.
     */
    sealed class ScreenState {
        object Loading : ScreenState()
        object Content : ScreenState()
        object Empty : ScreenState()
        object Error : ScreenState()
    }

    /** One account as the screen shows it. */
    data class AccountUiModel(val uuid: String, val name: String, val balance: String)

    /** A section of the screen: its rows and the buttons below them; null while there is nothing to show in it. */
    data class HomeSection(@StringRes val title: Int, val rows: List<Row> = emptyList(), val actions: List<Action> = emptyList())

    /** One line of a section: a tap on it sends [onClick] (none when null); [actions] are its own buttons. */
    data class Row(val text: String, val detail: String?, val onClick: UiEvent?, val actions: List<Action> = emptyList())

    /** A button: the text it shows and the event a tap sends. */
    data class Action(@StringRes val label: Int, val event: UiEvent)

    /**
     * Everything the screen can send. Row and Action carry these as values, so a section's taps
     * are decided when the section is built.
     */
    sealed class UiEvent {
        data class AccountClicked(val uuid: String) : UiEvent()
        object Retry : UiEvent()
        object AddMoneyClicked : UiEvent()
        object StatementsClicked : UiEvent()
        object NewPaymentClicked : UiEvent()
        data class ContactClicked(val contactAccountId: Long) : UiEvent()
        data class ContactRequestClicked(val contactAccountId: Long) : UiEvent()
        data class ContactOptionsClicked(val contactAccountId: Long) : UiEvent()
        data class RequestClicked(val requestId: Long) : UiEvent()
        data class RequestReviewClicked(val requestId: Long) : UiEvent()
        object ScheduledPaymentsClicked : UiEvent()
        /** A notification that opens a screen of the app ([deepLink]) or a web page ([url]). */
        data class NotificationClicked(val notificationId: String, val deepLink: DeepLink?, val url: String?) : UiEvent()
        object CurrencyCalculatorClicked : UiEvent()
    }

    /**
     * Screens asked for on this class's own channel. Contact screens and external links go out as
     * the widget Navigation type instead.
     */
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

    /**
     * Starts at Loading, so the spinner shows until the first load ends.
     */
    private val mutableScreenState = MutableStateFlow<ScreenState>(ScreenState.Loading)
    val screenState: StateFlow<ScreenState> = mutableScreenState

    private val mutableAccounts = MutableStateFlow<List<AccountUiModel>>(emptyList())
    val accountsUiModel: StateFlow<List<AccountUiModel>> = mutableAccounts

    /**
     * Set to true once the first accounts load ends, whether it succeeded or failed. Nothing shown
     * sets it back to false.
     */
    private val mutableIsReady = MutableStateFlow(false)
    val isReady: StateFlow<Boolean> = mutableIsReady

    private val navigationChannel = Channel<Navigation>(Channel.BUFFERED)
    val navigation: Flow<Navigation> = navigationChannel.receiveAsFlow()
    /**
     * These pass on the composite's own flows. Since those come from receiveAsFlow, each item
     * reaches only one collector.
     */
    val homeWidgetNavigation: Flow<WidgetNavigation> = widgets.navigation
    val homeWidgetViewEffects: Flow<PersonalHomeWidgetComposite.ViewEffect> = widgets.viewEffects

    private val mutableCta = MutableStateFlow<HomeSection?>(null)
    private val mutableContacts = MutableStateFlow<HomeSection?>(null)
    private val mutableRequests = MutableStateFlow<HomeSection?>(null)
    private val mutablePayments = MutableStateFlow<HomeSection?>(null)
    private val mutableNotifications = MutableStateFlow<HomeSection?>(null)
    private val mutableUnread = MutableStateFlow<Int?>(null)
    private val mutableCurrencies = MutableStateFlow<HomeSection?>(null)
    val ctaState: StateFlow<HomeSection?> = mutableCta
    val contactsWithAccountsUiModel: StateFlow<HomeSection?> = mutableContacts
    val requestsWithAccountsUiModel: StateFlow<HomeSection?> = mutableRequests
    val paymentPreviewViewModel: StateFlow<HomeSection?> = mutablePayments
    val notificationViewModel: StateFlow<HomeSection?> = mutableNotifications
    /** How many notifications are not read yet; null when none. */
    val notificationsIndicatorViewModel: StateFlow<Int?> = mutableUnread
    val currencyPreviewModel: StateFlow<HomeSection?> = mutableCurrencies

    // Sections whose content no API of the app serves: they stay hidden (null).
    val statusCardViewModel = section()
    val widgetsViewModel = section()
    val promoBannerViewModel = section()
    val paymentWidgetState = section()
    val contactListPreviewModel = section()
    val navigationViewModel = section()
    val paymentPreviewUiModel = section()
    val investmentsViewModel = section()
    val hiddenAccountsWidgetModel = section()
    val onboardingViewModel = section()
    val currencyRatesLoadingProcessor = section()
    val investmentPreviewViewModel = section()

    /**
     * The new flow is returned only as a read-only StateFlow, and no reference to the mutable flow
     * is kept, so no code can ever emit to it.
     */
    private fun section(): StateFlow<HomeSection?> = MutableStateFlow(null)

    /**
     * The accounts job. loadAccounts checks it to avoid starting a second accounts load.
     */
    private var loading: Job? = null

    /** Loads the accounts and the sections; a load already running is left to finish. */
    private fun loadAccounts() {
        // An early return skips both the accounts load and the sections load. A sections load
        // still running after its accounts job has finished is not tracked, so a later call can
        // start a second one alongside it.
        if (loading?.isActive == true) return
        // The sections run in their own coroutine, so the accounts result and the call-to-actions
        // do not wait for the slower section calls.
        viewModelScope.launch { loadSections() }
        loading = viewModelScope.launch {
            // A reload while accounts are already held keeps them shown, with no spinner. For
            // example, resuming after the first load goes straight from Content to the new result.
            if (mutableAccounts.value.isEmpty()) mutableScreenState.value = ScreenState.Loading
            mutableScreenState.value = when (val result = accountsRepository.accounts()) {
                is Result.Success -> {
                    // Accounts are replaced only on success. On failure the old list is kept but
                    // the state turns to Error.
                    mutableAccounts.value = result.value.map(::toUiModel)
                    if (result.value.isEmpty()) ScreenState.Empty else ScreenState.Content
                }
                is Result.Failure -> ScreenState.Error
            }
            // Money is added, read about and sent from an account: the call-to-actions need one.
            mutableCta.value = CTA.takeIf { mutableScreenState.value == ScreenState.Content }
            mutableIsReady.value = true
        }
    }

    /** Each section from its own call; a section whose call fails, or that has nothing in it, is hidden. */
    private suspend fun loadSections() = coroutineScope {
        // The four calls start at once. coroutineScope returns only after all of them have been
        // awaited.
        val requests = async { sectionsRepository.requests() }
        val payments = async { sectionsRepository.scheduledPayments() }
        val notifications = async { sectionsRepository.notifications() }
        val currencies = async { sectionsRepository.recentCurrencies() }
        // Contacts are fetched on this coroutine because the request rows take their names from
        // them. If the call fails, the contacts section is hidden and request rows get an empty
        // name.
        val contacts = sectionsRepository.contacts().getOrNull()
        mutableContacts.value = contacts?.let(::contactsSection)
        mutableRequests.value = requests.await().getOrNull()?.let { requestsSection(it, contacts.orEmpty()) }
        mutablePayments.value = payments.await().getOrNull()?.let(::paymentsSection)
        // A failed call clears both the section and the count. isRead counts as unread unless it
        // is true, so null counts too. For example, five notifications with two read give 3; all
        // five read give 0, which takeIf turns into null.
        notifications.await().getOrNull().let { list ->
            mutableNotifications.value = list?.let(::notificationsSection)
            mutableUnread.value = list?.count { it.isRead != true }?.takeIf { it > 0 }
        }
        mutableCurrencies.value = currencies.await().getOrNull()?.let(::currenciesSection)
    }

    /** A row per account of each contact: a tap opens the account's details; its buttons request money or show options. */
    private fun contactsSection(contacts: List<ContactEntity>): HomeSection? = contacts.flatMap { contact ->
        contact.accounts.orEmpty().mapNotNull { account ->
            val (id, currency, number) = when (account) {
                is LegacyContactAccountEntity -> Triple(account.accountId, account.currency, account.accountNumber)
                is DynamicContactAccountEntity -> Triple(account.accountId, account.currency, account.coordinates["account_number"])
                else -> return@mapNotNull null
            }
            // The name falls back to the first and last name joined by a space. The detail is the
            // currency with the number's last four digits, e.g. "GBP ••1234", or just "GBP" with
            // no number. take(MAX_ROWS) runs after flattening, so one contact with three accounts
            // fills the whole section.
            Row(
                contact.fullName ?: listOfNotNull(contact.firstName, contact.lastName).joinToString(" "),
                listOfNotNull(currency, number?.takeLast(4)?.let { "••$it" }).joinToString(" "),
                UiEvent.ContactClicked(id),
                listOf(Action(R.string.home_contact_request, UiEvent.ContactRequestClicked(id)), Action(R.string.home_contact_options, UiEvent.ContactOptionsClicked(id))),
            )
        }
    }.take(MAX_ROWS).takeIf { it.isNotEmpty() }?.let { HomeSection(R.string.home_contacts, it) }

    /** The pending requests, named after their contact; one the customer was sent can be reviewed (paid or declined). */
    private fun requestsSection(requests: List<ContactRequestTypes>, contacts: List<ContactEntity>): HomeSection? =
        requests.filter { it.status == RequestStatus.PENDING }.take(MAX_ROWS).map { request ->
            Row(
                contacts.firstOrNull { it.id == request.contactId }?.fullName.orEmpty(),
                request.amount?.let { formatBalance(it, request.currency ?: return@let null) },
                UiEvent.RequestClicked(request.id),
                listOfNotNull(Action(R.string.home_request_review, UiEvent.RequestReviewClicked(request.id)).takeIf { request.direction == RequestDirection.INCOMING }),
            )
        }.takeIf { it.isNotEmpty() }?.let { HomeSection(R.string.home_requests, it) }

    /** The scheduled payments still running; a tap opens the scheduled payments. */
    private fun paymentsSection(payments: List<RecurringPayment>): HomeSection? =
        payments.filter { it.status == RecurringPaymentStatus.ACTIVE }.take(MAX_ROWS).map { payment ->
            val amount = payment.amount?.let { formatBalance(it, payment.accountCurrency ?: return@let null) }
            // The enum name becomes a capitalised word: MONTHLY turns into "Monthly". The detail
            // then reads, for example, "£20.00 · Monthly", or only the part that is present.
            val frequency = payment.frequency?.name?.lowercase()?.replaceFirstChar { it.uppercase() }
            // Every payment row sends the same event, which opens the list rather than the payment
            // tapped.
            Row(payment.reference.orEmpty(), listOfNotNull(amount, frequency).joinToString(" · "), UiEvent.ScheduledPaymentsClicked)
        }.takeIf { it.isNotEmpty() }?.let { HomeSection(R.string.home_scheduled_payments, it) }

    /** The latest notifications; a tap opens what the notification's action names, where the app has it. */
    private fun notificationsSection(notifications: List<NotificationEntity>): HomeSection? =
        notifications.take(MAX_ROWS).map { Row(it.title.orEmpty(), it.description, notificationEvent(it)) }
            .takeIf { it.isNotEmpty() }?.let { HomeSection(R.string.home_notifications, it) }

    /** A deep link opens that screen of the app, a web view its page; the other actions have no screen here. */
    private fun notificationEvent(notification: NotificationEntity): UiEvent? {
        // With no id or no action, the row gets no event and cannot be tapped.
        val id = notification.id ?: return null
        val action = notification.action ?: return null
        return when (action.type) {
            // The deep link is rebuilt with rawType in lower case and the query parameters, or an
            // empty map when there are none. A link with no rawType gives no event.
            NotificationType.DEEPLINK -> action.deepLink?.let { link ->
                link.rawType?.let { UiEvent.NotificationClicked(id, DeepLink(it.lowercase(), link.queryParams.orEmpty(), ""), null) }
            }
            // A web-view action with no URL gives no event.
            NotificationType.WEBVIEW -> action.webView?.url?.let { UiEvent.NotificationClicked(id, null, it) }
            else -> null
        }
    }

    /** The currencies used lately, with their names; the calculator converts between currencies. */
    private fun currenciesSection(codes: List<String>): HomeSection? = codes.take(MAX_ROWS).map { code ->
        Row(code, runCatching { Currency.getInstance(code).getDisplayName(Locale.UK) }.getOrNull(), null)
    }.takeIf { it.isNotEmpty() }?.let {
        // Only this section, among those loaded from the backend, has a section button. Its rows
        // have no onClick, since a currency row itself opens nothing.
        HomeSection(R.string.home_currencies, it, listOf(Action(R.string.home_currency_calculator, UiEvent.CurrencyCalculatorClicked)))
    }

    /**
     * The name falls back to the account number, and a missing balance shows as zero in the
     * account's currency.
     */
    private fun toUiModel(account: Account) = AccountUiModel(
        account.accountUuid,
        account.accountName ?: account.accountNumber,
        formatBalance(account.availableBalance ?: BigDecimal.ZERO, account.currency.name),
    )

    /**
     * Formats in the UK locale with the given currency. For example, 1234.5 with GBP gives
     * "£1,234.50", and the same UK grouping and decimals apply to other currencies.
     */
    private fun formatBalance(amount: BigDecimal, currency: String): String =
        NumberFormat.getCurrencyInstance(Locale.UK).apply { this.currency = Currency.getInstance(currency) }.format(amount)

    /**
     * Screen-level targets go on this class's channel. Contact targets and external links go
     * through widgets, so they arrive on homeWidgetNavigation.
     */
    fun onUiEvent(event: UiEvent) {
        when (event) {
            is UiEvent.AccountClicked -> navigationChannel.trySend(Navigation.AccountDetails)
            // Does nothing while an accounts load is running.
            UiEvent.Retry -> loadAccounts()
            UiEvent.AddMoneyClicked -> navigationChannel.trySend(Navigation.AddMoney)
            UiEvent.StatementsClicked -> navigationChannel.trySend(Navigation.Statements)
            UiEvent.NewPaymentClicked -> navigationChannel.trySend(Navigation.NewPayment)
            is UiEvent.ContactClicked -> widgets.navigate(WidgetNavigation.ContactAccountDetails(event.contactAccountId))
            is UiEvent.ContactRequestClicked -> widgets.navigate(WidgetNavigation.ContactRequest(event.contactAccountId))
            is UiEvent.ContactOptionsClicked -> widgets.navigate(WidgetNavigation.ContactOptions(event.contactAccountId))
            is UiEvent.RequestClicked -> navigationChannel.trySend(Navigation.RequestDetails(event.requestId))
            is UiEvent.RequestReviewClicked -> navigationChannel.trySend(Navigation.RequestReview(event.requestId))
            // The same event for every scheduled payment row.
            UiEvent.ScheduledPaymentsClicked -> navigationChannel.trySend(Navigation.ScheduledPayments)
            is UiEvent.NotificationClicked -> {
                // Read once opened: the unread count is read again.
                viewModelScope.launch { if (sectionsRepository.markAsRead(event.notificationId) is Result.Success) loadSections() }
                // notificationEvent fills either deepLink or url, never both. The deep link goes
                // on this class's channel and the URL goes to the widgets as ExternalLink. The
                // mark-as-read call runs alongside, so navigation does not wait for it.
                event.deepLink?.let { navigationChannel.trySend(Navigation.OpenDeepLink(it)) }
                event.url?.let { widgets.navigate(WidgetNavigation.ExternalLink(it)) }
            }
            // Sent by the currencies section's calculator button.
            UiEvent.CurrencyCalculatorClicked -> navigationChannel.trySend(Navigation.CurrencyCalculator)
        }
    }

    /**
     * No init block loads anything, so the first load waits for the first resume. Every later
     * resume reloads the accounts, unless an accounts load is still running.
     */
    fun onScreenResumed() = loadAccounts()

    fun onViewDestroyed() {
        // The effect waits in the buffered channel until a collector reads it, even when no view
        // is collecting yet.
        widgets.show(PersonalHomeWidgetComposite.ViewEffect.DismissTooltip)
    }

    /** A screen opened from home came back with a change (money moved, an account opened): balances are reloaded. */
    private fun onResult(result: ActivityResult) {
        // Only RESULT_OK reloads. A cancelled screen leaves balances and sections as they were.
        if (result.resultCode == Activity.RESULT_OK) loadAccounts()
    }

    /**
     * All five result callbacks behave the same: an OK result reloads the accounts and sections.
     */
    fun onOnboardingResult(result: ActivityResult) = onResult(result)
    fun onCreateResult(result: ActivityResult) = onResult(result)
    fun onBillSplitResult(result: ActivityResult) = onResult(result)
    fun onRequestResult(result: ActivityResult) = onResult(result)
    fun onPaymentResult(result: ActivityResult) = onResult(result)

    /** A scheduled item got a new date: the balances it touches are read again. */
    @Suppress("UNUSED_PARAMETER")
    fun onDateSelected(itemId: String, date: Date) = loadAccounts()

    /**
     * A confirmed contact opens the money request for that contact account.
     */
    fun onContactConfirmed(contactAccountId: Long) = widgets.navigate(WidgetNavigation.ContactRequest(contactAccountId))

    /**
     * A chosen option opens the contact account's details.
     */
    fun onContactOptionSelected(contactAccountId: Long) =
        widgets.navigate(WidgetNavigation.ContactAccountDetails(contactAccountId))

    companion object {
        /** Rows a section shows at most. */
        const val MAX_ROWS = 3

        // Shown only in Content, through the line in loadAccounts that sets mutableCta. The
        // section has no rows, only the three buttons the screen lays out side by side.
        private val CTA = HomeSection(
            R.string.home_cta,
            actions = listOf(
                Action(R.string.home_add_money, UiEvent.AddMoneyClicked),
                Action(R.string.home_statements, UiEvent.StatementsClicked),
                Action(R.string.home_new_payment, UiEvent.NewPaymentClicked),
            ),
        )
    }
}
