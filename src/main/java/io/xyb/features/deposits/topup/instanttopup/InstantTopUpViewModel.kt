/*
 * The card top-up: loads the customer's cards and limits, prices each amount at the backend (fee, cost and new
 * balance, or the limit it breaks), asks for the card's CVV and makes the card deposit, through the 3-D Secure page
 * when the backend asks for one.
 */
package io.xyb.features.deposits.topup.instanttopup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import depositmodel.NewDepositInformationResponseModel
import io.xyb.databanking.deposits.createdeposit.model.CreateDepositResponse.ChargeStatus
import io.xyb.datacommon.sharedmodels.MonetaryAmount
import io.xyb.features.deposits.R
import io.xyb.features.deposits.data.DepositRepository
import io.xyb.features.deposits.topup.instanttopup.TopUpLimitState.CustomerLimit
import io.xyb.features.deposits.topup.instanttopup.TopUpLimitState.TopUpLimit
import io.xyb.features.deposits.topup.instanttopup.model.PreInstantTopUpModel
import io.xyb.features.deposits.topup.instanttopup.outcome.model.Top11OutcomeModel
import io.xyb.libraries.addressentryview.model.AddressDetails
import java.math.BigDecimal
import java.net.URL
import java.text.DecimalFormat
import java.util.Currency
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import retrofit2.HttpException
import topupui.TextBreakdown
import topupui.TopUpMethod

/**
 * Drives the card top-up screen: it takes or loads the customer's deposit information, then prices
 * every amount picked at the backend and publishes the fee, new balance, limits and validity.
 * State goes out through replaying shared flows, and one-off events (navigation, messages, the 3-D
 * Secure page) go through buffered channels. Pricing runs one job at a time. The top-up button
 * asks for the CVV, and the CVV starts the card deposit. The charge status then decides between
 * success, a 3-D Secure redirect and an error, with the charge id kept so the status can be
 * rechecked when the redirect returns.
 */
class InstantTopUpViewModel(
    private val repository: DepositRepository,
    private val isFxTopUp: Boolean,
    private val preTopUpModel: PreInstantTopUpModel?,
    depositInformation: NewDepositInformationResponseModel?,
    private val isFirstTopUp: Boolean,
) : ViewModel() {

    class Factory @Inject constructor(private val repository: DepositRepository) {
        fun create(
            isFxTopUp: Boolean,
            preTopUpModel: PreInstantTopUpModel?,
            depositInformation: NewDepositInformationResponseModel?,
            isFirstTopUp: Boolean,
        ) = InstantTopUpViewModel(repository, isFxTopUp, preTopUpModel, depositInformation, isFirstTopUp)
    }

    sealed class CvvEntry {
        object Hidden : CvvEntry()
        data class Visible(val last4digits: String, val isAmex: Boolean) : CvvEntry()
    }

    sealed class ThreeDSecure {
        data class Url(val url: String) : ThreeDSecure()
        object Done : ThreeDSecure()
    }

    sealed class ViewEffect {
        object ShowFailureSnackbar : ViewEffect()
        object ShowErrorScreen : ViewEffect()
    }

    sealed class Navigation {
        object Close : Navigation()
        object Cancelled : Navigation()
        object Success : Navigation()
        object Home : Navigation()
        object Fees : Navigation()
        object Support : Navigation()
        object Review : Navigation()
        data class ChangeTopUp(val selectedMethod: String?, val depositInformation: NewDepositInformationResponseModel?) : Navigation()
        data class NotSupported(val cardId: String, val cardNumber: String, val cardBrand: String, val topUpAmount: String) : Navigation()
        data class DetailsDialog(
            val cardNumber: String,
            val cardId: String,
            val cvv: String,
            val topUpAmount: String,
            val addressDetails: AddressDetails?,
        ) : Navigation()
        data class DeepLink(val deepLink: deeplinks.DeepLink) : Navigation()
        data class DeepLinkSuccess(val deepLink: deeplinks.DeepLink) : Navigation()
        data class AddDebitCard(val source: String) : Navigation()
        data class MonthlyLimit(val limit: String) : Navigation()
        data class FeesBreakdown(val breakdown: TextBreakdown) : Navigation()
        data class CvvVerification(val cvv: String) : Navigation()
        data class Outcome(val outcomeModel: Top11OutcomeModel) : Navigation()
    }

    /**
     * Each state flow replays its last value to a new collector and starts with none. Unlike a
     * StateFlow, it re-delivers equal values.
     */
    private fun <T> state() = MutableSharedFlow<T>(replay = 1)

    private val _newBalance = state<String>()
    private val _minimumTopUpAmount = state<BigDecimal>()
    private val _amountCurrency = state<Pair<String, String>>()
    private val _isTopUpButtonEnabled = state<Boolean>()
    private val _topUpLimit = state<TopUpLimit>()
    private val _topUpMethod = state<TopUpMethod>()
    private val _sliderTopUpAmount = state<BigDecimal>()
    private val _customerLimit = state<CustomerLimit>()
    private val _cvvEntry = state<CvvEntry>()
    private val _feeType = state<FeeType>()
    private val _hasExpiredCard = state<Boolean>()
    private val _isInitialState = state<Boolean>()
    private val _isFeeVisible = state<Boolean>()
    private val _isAmountEntryEnabled = state<Boolean>()
    private val _isLoading = state<Boolean>()
    private val _isNewBalanceHidden = state<Boolean>()
    private val _isAmountValid = state<Boolean>()
    private val _showChooseTopUp = state<Boolean>()
    private val _showSliderProgress = state<Boolean>()
    /**
     * Each event goes to one collector, and events sent before the screen collects wait in the
     * buffer.
     */
    private val _threeDSecure = Channel<ThreeDSecure>(Channel.BUFFERED)
    private val _viewEffect = Channel<ViewEffect>(Channel.BUFFERED)
    private val _navigation = Channel<Navigation>(Channel.BUFFERED)

    val newBalance: Flow<String> = _newBalance
    val minimumTopUpAmount: Flow<BigDecimal> = _minimumTopUpAmount
    val amountCurrency: Flow<Pair<String, String>> = _amountCurrency
    val isTopUpButtonEnabled: Flow<Boolean> = _isTopUpButtonEnabled
    val topUpLimit: Flow<TopUpLimit> = _topUpLimit
    val topUpMethod: Flow<TopUpMethod> = _topUpMethod
    val sliderTopUpAmount: Flow<BigDecimal> = _sliderTopUpAmount
    val customerLimit: Flow<CustomerLimit> = _customerLimit
    val cvvEntry: Flow<CvvEntry> = _cvvEntry
    val feeType: Flow<FeeType> = _feeType
    val hasExpiredCard: Flow<Boolean> = _hasExpiredCard
    val isInitialState: Flow<Boolean> = _isInitialState
    val isFeeVisible: Flow<Boolean> = _isFeeVisible
    val isAmountEntryEnabled: Flow<Boolean> = _isAmountEntryEnabled
    val isLoading: Flow<Boolean> = _isLoading
    val isNewBalanceHidden: Flow<Boolean> = _isNewBalanceHidden
    val isAmountValid: Flow<Boolean> = _isAmountValid
    val showChooseTopUp: Flow<Boolean> = _showChooseTopUp
    val showSliderProgress: Flow<Boolean> = _showSliderProgress
    val threeDSecure: Flow<ThreeDSecure> = _threeDSecure.receiveAsFlow()
    val viewEffect: Flow<ViewEffect> = _viewEffect.receiveAsFlow()
    val navigation: Flow<Navigation> = _navigation.receiveAsFlow()

    /**
     * Set by setDepositInformation; until then card is null and the top-up button stays disabled.
     */
    private var information: NewDepositInformationResponseModel? = null
    /**
     * The last amount passed to onAmountChanged; the deposit is made with this value.
     */
    private var amount: BigDecimal = BigDecimal.ZERO
    /**
     * The currency priced and shown comes from the pre-top-up model, or is EUR without one, and
     * nothing in this class changes it afterwards.
     */
    private var currency: String = preTopUpModel?.currency ?: DEFAULT_CURRENCY
    private var breakdown: TextBreakdown? = null
    /**
     * Kept from the card deposit so onCheckoutRedirect can fetch that charge's status.
     */
    private var chargeId: String? = null
    /**
     * The running pricing call, cancelled when a new amount arrives.
     */
    private var pricing: Job? = null

    init {
        // The screen starts in its initial state, with the fee and new balance hidden until a
        // priced amount shows them.
        _isInitialState.tryEmit(true)
        _isNewBalanceHidden.tryEmit(true)
        _isFeeVisible.tryEmit(false)
        // Information passed in is used at once. Otherwise it is loaded with the loading flag on,
        // and a failed load shows the error screen.
        if (depositInformation != null) {
            setDepositInformation(depositInformation)
        } else {
            viewModelScope.launch {
                _isLoading.emit(true)
                try {
                    setDepositInformation(repository.depositInformation())
                } catch (e: Exception) {
                    _viewEffect.send(ViewEffect.ShowErrorScreen)
                }
                _isLoading.emit(false)
            }
        }
    }

    /**
     * Read afresh on each access, so it follows the latest information.
     */
    private val card get() = information?.selectedCard()

    /** Shows the customer's card (or the add-card row), the limits and the starting amount. */
    fun setDepositInformation(model: NewDepositInformationResponseModel?) {
        // A null model leaves the screen as it was.
        model ?: return
        information = model
        val card = model.selectedCard()
        // Without a card, the choose-top-up row shows instead of a card.
        _showChooseTopUp.tryEmit(card == null)
        card?.let {
            _topUpMethod.tryEmit(TopUpMethod(R.drawable.deposits_card_logo, null, it.last4))
            _hasExpiredCard.tryEmit(it.isExpired())
            // A card fee percentage shows as Percent until a successful pricing replaces it with
            // Detailed.
            it.feePercentage?.let { percent -> _feeType.tryEmit(FeeType.Percent("$percent%")) }
        }
        // The backend's limits are used when present; without them the amount runs from 10 to
        // 2500.
        val minimum = model.minDepositAmount ?: DEFAULT_MINIMUM
        val maximum = model.maxDepositAmount ?: DEFAULT_MAXIMUM
        _minimumTopUpAmount.tryEmit(minimum)
        // Checked in order: no card top-ups left this month, then a daily allowance of exactly
        // zero, then no limit. With both at zero the monthly limit shows, and a missing daily
        // allowance never counts as zero.
        _customerLimit.tryEmit(
            when {
                model.monthlyCardCountLeft == 0 -> CustomerLimit.MonthlyLimit(
                    R.string.deposits_limit_count_message, "0", currency, model.nextAvailableDepositDate,
                )
                model.dailyDepositLeft?.signum() == 0 -> CustomerLimit.DailyLimit(
                    R.string.deposits_limit_amount_message, money(BigDecimal.ZERO), currency, model.nextAvailableDepositDate,
                )
                else -> CustomerLimit.NoLimit(minimum, maximum)
            },
        )
        // The amount preset by the caller, or the minimum without one, is moved onto the slider
        // and priced straight away.
        val start = preTopUpModel?.amount?.toBigDecimal() ?: minimum
        _sliderTopUpAmount.tryEmit(start)
        onAmountChanged(start)
    }

    /**
     * Prices [newAmount] at the backend; an amount the backend refuses shows the per-transaction limit. The amount is
     * valid within the customer's minimum and maximum; one below the minimum is not priced.
     */
    fun onAmountChanged(newAmount: BigDecimal) {
        amount = newAmount
        // The amount is shown rounded to whole units beside the currency symbol; for example, 1500
        // in EUR shows as 1,500 and €.
        _amountCurrency.tryEmit(WHOLE.format(newAmount) to symbol())
        _showSliderProgress.tryEmit(true)
        // Cancelling the older call keeps a slow response for an earlier amount from overwriting
        // the newer one. The cancellation isn't caught by the handlers below.
        pricing?.cancel()
        val minimum = information?.minDepositAmount ?: DEFAULT_MINIMUM
        val maximum = information?.maxDepositAmount ?: DEFAULT_MAXIMUM
        pricing = viewModelScope.launch {
            // With limits of 10 and 2500, 5 is marked invalid without a backend call, 3000 is
            // priced but invalid, and 100 is priced and valid.
            if (newAmount < minimum) {
                _isFeeVisible.emit(false)
                _isNewBalanceHidden.emit(true)
                return@launch setValid(false)
            }
            try {
                val calculation = repository.calculate(newAmount, currency)
                // Kept for onFeeInfoClicked; a missing fee is shown as zero in the charge's
                // currency.
                breakdown = TextBreakdown(
                    listOf(
                        "deposit" to money(calculation.depositAmount),
                        "fee" to money(calculation.feeAmount ?: calculation.chargeAmount.copy(amount = 0)),
                        "total" to money(calculation.chargeAmount),
                    ),
                )
                _feeType.emit(FeeType.Detailed(money(calculation.feeAmount ?: calculation.chargeAmount.copy(amount = 0)), money(calculation.chargeAmount)))
                _isFeeVisible.emit(true)
                _newBalance.emit(money(calculation.newBalance))
                _isNewBalanceHidden.emit(false)
                setValid(newAmount <= maximum)
            } catch (e: HttpException) {
                // Only a 400 means the backend refused the amount; any other status shows the
                // error screen and stops there.
                if (e.code() != 400) return@launch _viewEffect.send(ViewEffect.ShowErrorScreen)
                _isFeeVisible.emit(false)
                // A refused amount shows the customer's per-transaction maximum, or 2500 without
                // one.
                _topUpLimit.emit(TopUpLimit.TransactionRemaining(money(information?.maxDepositAmount ?: DEFAULT_MAXIMUM)))
                _isNewBalanceHidden.emit(false)
                setValid(false)
            } catch (e: java.io.IOException) {
                // Network failures keep the screen and mark the amount invalid.
                _viewEffect.send(ViewEffect.ShowFailureSnackbar)
                setValid(false)
            }
        }
    }

    private suspend fun setValid(valid: Boolean) {
        _isAmountValid.emit(valid)
        // The button also needs a card, so without one it stays off even for a valid amount.
        _isTopUpButtonEnabled.emit(valid && card != null)
    }

    fun onAmountClicked() = _isAmountEntryEnabled.tryEmit(true)

    fun onKeyboardButtonClicked() = _isAmountEntryEnabled.tryEmit(true)

    fun onKeypadDoneClicked() {
        _isAmountEntryEnabled.tryEmit(false)
        // Pushes the typed amount onto the slider once the keypad closes.
        _sliderTopUpAmount.tryEmit(amount)
    }

    fun onFeeInfoClicked() {
        // Does nothing until an amount has been priced successfully.
        breakdown?.let { _navigation.trySend(Navigation.FeesBreakdown(it)) }
    }

    /** Asks for the card's CVV; without a card, the customer adds one first. */
    fun onTopUpClicked() {
        val card = card ?: return run { _navigation.trySend(Navigation.AddDebitCard(SOURCE)) }
        _isAmountEntryEnabled.tryEmit(false)
        // The card brand is compared with amex ignoring case.
        _cvvEntry.tryEmit(CvvEntry.Visible(card.last4, card.paymentMethod.equals(AMEX, ignoreCase = true)))
    }

    fun onCvvEntryClosed() {
        _cvvEntry.tryEmit(CvvEntry.Hidden)
    }

    /** Makes the card deposit with [cvv]. */
    fun onCvvEntered(cvv: String) {
        val card = card ?: return
        // An empty CVV is ignored and the entry stays open.
        if (cvv.isEmpty()) return
        _cvvEntry.tryEmit(CvvEntry.Hidden)
        viewModelScope.launch {
            _isLoading.emit(true)
            try {
                val response = repository.createCardDeposit(amount, card.id, cvv)
                chargeId = response.chargeId
                handleStatus(response.chargeStatus, response.redirectUrl)
            } catch (e: HttpException) {
                // A 400 shows a snackbar and any other status the error screen; loading is
                // switched off after both.
                _viewEffect.send(if (e.code() == 400) ViewEffect.ShowFailureSnackbar else ViewEffect.ShowErrorScreen)
            } catch (e: java.io.IOException) {
                _viewEffect.send(ViewEffect.ShowErrorScreen)
            }
            _isLoading.emit(false)
        }
    }

    private suspend fun handleStatus(status: String?, redirectUrl: String?) {
        // The status is matched by enum name ignoring case, so redirect matches REDIRECT. A null
        // or unknown status, or any status not listed, shows the failure snackbar.
        when (ChargeStatus.entries.firstOrNull { it.name.equals(status, ignoreCase = true) }) {
            ChargeStatus.SUCCEEDED, ChargeStatus.PENDING -> _navigation.send(Navigation.Success)
            // A redirect without a URL does nothing.
            ChargeStatus.REDIRECT -> redirectUrl?.let { _threeDSecure.send(ThreeDSecure.Url(it)) }
            ChargeStatus.EXPIRED_CARD -> _hasExpiredCard.emit(true)
            // A card without 3-D Secure can't top up: the customer is sent to support.
            ChargeStatus.NO_3DS -> _navigation.send(Navigation.Support)
            else -> _viewEffect.send(ViewEffect.ShowFailureSnackbar)
        }
    }

    /** The 3-D Secure page came back to the checkout route: the charge tells how it ended. */
    fun onCheckoutRedirect(url: URL) {
        // Ignored unless a card deposit has stored a charge id.
        val card = card ?: return
        val id = chargeId ?: return
        viewModelScope.launch {
            // Closes the 3-D Secure page before asking for the charge's status. The recheck passes
            // no URL, so a second redirect status does nothing.
            _threeDSecure.send(ThreeDSecure.Done)
            try {
                handleStatus(repository.charge(card.id, id).chargeStatus, null)
            } catch (e: Exception) {
                _viewEffect.send(ViewEffect.ShowErrorScreen)
            }
        }
    }

    fun onSslVerificationFailed() {
        _threeDSecure.trySend(ThreeDSecure.Done)
        _viewEffect.trySend(ViewEffect.ShowErrorScreen)
    }

    fun onBackNavigation() {
        _navigation.trySend(Navigation.Cancelled)
    }

    fun onChangeMethodClicked() {
        _navigation.trySend(Navigation.ChangeTopUp(card?.id, information))
    }

    fun onAddDebitCardClicked() {
        _navigation.trySend(Navigation.AddDebitCard(SOURCE))
    }

    fun onTopUpMethodCancelled(pressedBankTransfer: Boolean) {
        // Cancelling the method choice closes the screen only when bank transfer was pressed.
        if (pressedBankTransfer) _navigation.trySend(Navigation.Close)
    }

    fun onCardNotSupportedResult(resultCode: Int) = finishWith(resultCode)

    fun onOutcomeResult(resultCode: Int) = finishWith(resultCode)

    fun onReviewResult() {
        _navigation.trySend(Navigation.Close)
    }

    fun onCvvVerificationConfirmed(cvv: String) = onCvvEntered(cvv)

    fun onMonthlyLimitConfirmed() {
        _navigation.trySend(Navigation.Close)
    }

    private fun finishWith(resultCode: Int) {
        // RESULT_OK from the called screen counts as success; any other code closes.
        _navigation.trySend(if (resultCode == android.app.Activity.RESULT_OK) Navigation.Success else Navigation.Close)
    }

    private fun NewDepositInformationResponseModel.Card.isExpired(): Boolean {
        val now = Calendar.getInstance()
        val year = now.get(Calendar.YEAR)
        // Calendar months count from 0, hence the + 1. In month 3 of the current year, a card
        // expiring in month 2 of that year is expired, but one expiring in month 3 is not.
        return expiryYear < year || (expiryYear == year && expiryMonth < now.get(Calendar.MONTH) + 1)
    }

    private fun symbol(): String = Currency.getInstance(currency).getSymbol(java.util.Locale.UK)

    /**
     * Uses the screen currency's symbol with two decimals; for example, 10 in EUR gives €10.00.
     */
    private fun money(value: BigDecimal): String = symbol() + DECIMAL.format(value)

    /**
     * Uses the amount's own currency and minor units; for example, 1050 with 2 decimal points in
     * EUR gives €10.50.
     */
    private fun money(value: MonetaryAmount): String =
        Currency.getInstance(value.currency).getSymbol(java.util.Locale.UK) +
            DECIMAL.format(BigDecimal.valueOf(value.amount, value.decimalPoints))

    private companion object {
        const val DEFAULT_CURRENCY = "EUR"
        const val SOURCE = "instant_top_up"
        const val AMEX = "amex"
        // Limits used when the backend sends none.
        val DEFAULT_MINIMUM = BigDecimal(10)
        val DEFAULT_MAXIMUM = BigDecimal(2500)
        val WHOLE = DecimalFormat("#,##0")
        val DECIMAL = DecimalFormat("#,##0.00")
    }
}
