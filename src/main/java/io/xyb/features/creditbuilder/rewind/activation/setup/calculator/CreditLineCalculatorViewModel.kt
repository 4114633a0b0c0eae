/*
 * Runs a credit-line calculator screen. At creation it looks up the current application, then
 * fetches the account balance and the offer, and builds a CreditLineUiState from them. Payment-day
 * and amount input arrive through onEvent, and screen events through handleEvent. Input rewrites
 * the state flow through updateState, actions emit CalculatorEffect values on eventChannel, and
 * navigation goes through router. Mode decides edit or default routing, and PaymentDay also fires
 * an immediate Confirm. Failures are logged through analyticsManager and shown as
 * ViewAction.ShowError.
 */
package io.xyb.features.creditbuilder.rewind.activation.setup.calculator

import amountinput.InputEvent
import jz0.AnalyticsManager
import android.os.Parcelable
import articlemodel.Article
import articles.GetArticleUseCase
import balance.SelectedAccountBalanceUseCase
import calculatoreffects.CalculatorEffect
import calculatoreffects.CloseEffect
import calculatoreffects.ConfirmEffect
import calculatoreffects.NoOpEffect
import calculatormath.CalculatorUtils
import calculatorscreen.BackEvent
import calculatorscreen.CalculatorEvent
import calculatorscreen.ConfirmEvent
import calculatorscreen.CreditLineRouter
import creditlineanalytics.CreditLineAnalytics
import creditlineoffer.ConfigureOfferUseCase
import creditlineoffer.CurrentApplicationUseCase
import creditlineoffer.OfferUseCase
import creditlinestate.CreditLineUiState
import u01.CurrencyFormatter
import events.ChannelFactory
import events.EventChannel
import io.xyb.libraries.core.base.BaseViewModel
import io.xyb.libraries.core.base.PreparableViewModel
import java.math.BigDecimal
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import locale.AppLocale
import locale.LocaleManager
import localization.DateStrings
import outcome.Result
import outcome.ResultUtils
import payments.PaymentMath

/**
 * Mode is the only per-instance input. It sets the edit flag passed to router in prepare and after
 * a save, and whether init confirms at once.
 */
class CreditLineCalculatorViewModel(
    private val mode: Mode,
    private val currencyFormatter: CurrencyFormatter,
    private val localeManager: LocaleManager,
    private val getSelectedAccountBalanceUseCase: SelectedAccountBalanceUseCase,
    private val getCreditLineApplicationOfferUseCase: OfferUseCase,
    private val getCreditLineCurrentApplicationUseCase: CurrentApplicationUseCase,
    private val getArticleUseCase: GetArticleUseCase,
    private val configureOfferUseCase: ConfigureOfferUseCase,
    private val router: CreditLineRouter,
    private val creditLineAnalytics: CreditLineAnalytics,
    private val analyticsManager: AnalyticsManager
) : BaseViewModel<CalculatorEvent, ViewAction>(), PreparableViewModel {

    /**
     * Callers pass only mode, so an implementation has to supply every other constructor
     * dependency.
     */
    interface Factory {
        fun create(mode: Mode): CreditLineCalculatorViewModel
    }

    sealed interface Mode : Parcelable {

        @Parcelize
        data object Default : Mode

        /**
         * Any Edit variant makes prepare and loadOffer pass true to router. Only PaymentDay also
         * triggers the Confirm in init.
         */
        sealed interface Edit : Mode {

            @Parcelize
            data object PaymentDay : Edit

            @Parcelize
            data object Amount : Edit
        }
    }

    /**
     * Holds the default CreditLineUiState until loadInitialData emits one built from the offer. If
     * fromOffer returns null, the default stays.
     */
    private val uiStateFlow: MutableStateFlow<CreditLineUiState> =
        MutableStateFlow(CreditLineUiState())

    val uiState: StateFlow<CreditLineUiState>
        get() = uiStateFlow.asStateFlow()

    /**
     * Starts true and becomes false once loadInitialData has ended, whether it built the state or
     * sent ShowError.
     */
    private val loadingFlow: MutableStateFlow<Boolean> = MutableStateFlow(true)

    val loading: StateFlow<Boolean>
        get() = loadingFlow.asStateFlow()

    /**
     * True only while loadOffer waits on configureOfferUseCase. It is reset to false after both
     * success and failure.
     */
    val savingFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Receives every effect from handleAction, including the null produced for Ignored.
     */
    private val eventChannel: EventChannel<CalculatorEffect?> = ChannelFactory.create(this)

    val eventFlow: SharedFlow<CalculatorEffect?> = eventChannel.sharedFlow()

    /**
     * Built once at construction, so a later locale change does not relabel the days. It is
     * declared before init, so it is already filled when init's Confirm reads it.
     */
    private val dayOptions: List<String> = buildDayOptions()

    init {
        loadInitialData()
        // Nothing here waits for loadInitialData, so the ConfirmEffect carries whatever
        // applicationId and isValid the state holds when this coroutine runs.
        if (mode == Mode.Edit.PaymentDay) {
            launch {
                handleAction(CalculatorEvent.ActionEvent.Confirm)
            }
        }
    }

    /**
     * Returns the launched Job so a caller can join or cancel it. A DayInputEvent with a null day
     * is applied as day 0. An amount input is first converted by CalculatorUtils.valueForInput
     * against the current state, then goes through the same setPaymentDay path.
     */
    fun onEvent(event: InputEvent): Job {
        return launch {
            when (event) {
                is InputEvent.DayInputEvent -> setPaymentDay(event.day ?: 0)
                is InputEvent.AmountInputEvent -> setPaymentDay(
                    CalculatorUtils.valueForInput(
                        uiStateFlow.value,
                        event.amount
                    )
                )
            }
        }
    }

    override suspend fun handleEvent(event: CalculatorEvent) {
        when (event) {
            is CalculatorEvent.AmountChangedEvent -> updateState { it.withAmountDetails(event) }
            // ShowLoading is sent first, then loadOffer submits the current configuration and
            // navigates or reports an error.
            CalculatorEvent.Reload -> sendEffect(ViewAction.ShowLoading).also {
                loadOffer()
            }

            // Dismiss reuses the Back action, so it tracks a dismiss and emits CloseEffect instead
            // of closing through router.
            CalculatorEvent.Dismiss -> handleAction(CalculatorEvent.ActionEvent.Back)
            CalculatorEvent.Close -> {
                creditLineAnalytics.trackClose()
                router.close()
            }

            is CalculatorEvent.ActionEvent -> handleAction(event)
            // Unlike Close and ConfirmEvent, this sends ShowClose before tracking back and
            // closing.
            BackEvent -> sendEffect(ViewAction.ShowClose).also {
                creditLineAnalytics.trackBack()
                router.close()
            }

            CalculatorEvent.LoadArticle -> loadArticle()
            ConfirmEvent -> {
                creditLineAnalytics.trackClose()
                router.close()
            }

            CalculatorEvent.Info -> router.openInfo()
        }
    }

    /**
     * Passes true for either Edit variant and false for Default.
     */
    override suspend fun prepare() {
        router.showCalculator(mode is Mode.Edit)
    }

    /**
     * Produces labels for days 1 to 31. For English, each label gets DateStrings.ordinalSuffixes()
     * at the index equal to the day itself. For example, day 3 becomes "3" followed by element 3.
     * Other locales get the bare number.
     */
    private fun buildDayOptions(): List<String> {
        return (1..31).map { day ->
            val dayLabel = day.toString()
            if (localeManager.currentLocale() == AppLocale.ENGLISH) {
                val suffix = DateStrings.ordinalSuffixes()[day]
                "$dayLabel$suffix"
            } else {
                dayLabel
            }
        }
    }

    /**
     * A failed application lookup is logged and shown as ShowError. After a successful lookup, the
     * balance and offer results are combined, and any exception is caught, logged and shown as
     * ShowError.
     */
    private fun loadInitialData(): Job {
        return launch {
            // A failed application lookup and errors after it are logged and shown as ShowError.
            when (val applicationResult = getCreditLineCurrentApplicationUseCase.execute()) {
                is Result.Success -> {
                    try {
                        val application = applicationResult.value
                        val balanceResult = getSelectedAccountBalanceUseCase.execute(
                            SelectedAccountBalanceUseCase.BalanceRequest(false)
                        )
                        val offerResult = getCreditLineApplicationOfferUseCase.execute(
                            OfferUseCase.OfferRequest(application.applicationId ?: "")
                        )
                        // zip succeeds only when both results succeed, yielding the balance and
                        // terms pair that is destructured below.
                        when (val combined = ResultUtils.zip(balanceResult, offerResult)) {
                            is Result.Success -> {
                                val (balance, terms) = combined.value
                                // A null balance amount is treated as zero before the state is
                                // built.
                                val lifetimeAmount: BigDecimal = balance.amount ?: BigDecimal.ZERO
                                val state = CreditLineUiState.fromOffer(currencyFormatter, lifetimeAmount, terms)
                                if (state != null) {
                                    uiStateFlow.emit(state)
                                }
                                loadingFlow.emit(false)
                            }

                            is Result.Failure -> {
                                analyticsManager.logError(logTag(), combined.error)
                                sendEffect(ViewAction.ShowError)
                                loadingFlow.emit(false)
                            }
                        }
                        Result.Success(Unit)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        analyticsManager.logError(logTag(), e)
                        sendEffect(ViewAction.ShowError)
                        loadingFlow.emit(false)
                        Result.Failure(e)
                    }
                }

                is Result.Failure -> {
                    analyticsManager.logError(logTag(), applicationResult.error)
                    sendEffect(ViewAction.ShowError)
                    loadingFlow.emit(false)
                }
            }
        }
    }

    /**
     * Converts PaymentMath.monthlyPayment(paymentDay) to BigDecimal and formats it in the given
     * currency.
     */
    private fun formatMonthlyAmount(
        paymentDay: Int,
        currencyFormatter: CurrencyFormatter,
        currency: String?
    ): String {
        val monthlyAmount =
            BigDecimal.valueOf(PaymentMath.monthlyPayment(paymentDay))

        return currencyFormatter.format(monthlyAmount, currency)
    }

    private fun formatAnnualAmount(
        paymentDay: Int,
        currencyFormatter: CurrencyFormatter,
        currency: String?
    ): String {
        val annualAmount = BigDecimal.valueOf(PaymentMath.monthlyPayment(paymentDay))
            .multiply(BigDecimal.valueOf(12))

        return currencyFormatter.format(annualAmount, currency)
    }

    /**
     * Builds the request from CreditLineUiState.configurationFor on the current state. Success
     * navigates with the edit flag, and failure logs the error and sends ShowError.
     */
    private suspend fun loadOffer() {
        savingFlow.emit(true)

        when (val result = configureOfferUseCase.execute(
            ConfigureOfferUseCase.ConfigureOfferRequest(CreditLineUiState.configurationFor(uiStateFlow.value))
        )) {
            is Result.Success -> router.navigateAfterSave(mode is Mode.Edit)
            is Result.Failure -> {
                analyticsManager.logError(logTag(), result.error)
                sendEffect(ViewAction.ShowError)
            }
        }

        savingFlow.emit(false)
    }

    private suspend fun loadArticle() {
        // The locale is passed by its name through AppLocale.fromCode.
        val articleResult: Result<Article?> = when (val response = getArticleUseCase.execute(
            GetArticleUseCase.ArticleRequest(
                locale = AppLocale.fromCode(localeManager.currentLocale().name),
                id = "210"
            )
        )) {
            is Result.Success -> try {
                // Reading the article inside try turns any thrown error into a Failure while
                // letting cancellation through.
                Result.Success(response.value.article)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                Result.Failure(e)
            }

            is Result.Failure -> response
        }

        when (articleResult) {
            is Result.Success -> {
                val article = articleResult.value
                // A successful response without an article is shown as an error but is not logged.
                if (article != null) {
                    router.openArticle(
                        title = article.title,
                        subtitle = article.subtitle,
                        body = article.url,
                        isExternal = article.isExternal,
                    )
                } else {
                    sendEffect(ViewAction.ShowError)
                }
            }

            is Result.Failure -> {
                analyticsManager.logError(logTag(), articleResult.error)
                sendEffect(ViewAction.ShowError)
            }
        }
    }

    /**
     * Maps each action to one effect and always emits it, even when it is null.
     */
    private suspend fun handleAction(event: CalculatorEvent.ActionEvent) {
        val effect = when (event) {
            CalculatorEvent.ActionEvent.Noop -> NoOpEffect
            CalculatorEvent.ActionEvent.Confirm -> {
                trackContinueAction()
                // isContinueAvailable uses the same isValid that trackContinueAction just checked.
                ConfirmEffect(
                    uiStateFlow.value.applicationId,
                    dayOptions = dayOptions,
                    isContinueAvailable = uiStateFlow.value.isValid
                )
            }

            CalculatorEvent.ActionEvent.Back -> {
                creditLineAnalytics.trackDismiss()
                CloseEffect
            }

            CalculatorEvent.ActionEvent.Ignored -> null
        }

        eventChannel.emit(effect)
    }

    /**
     * Analytics split on validity: a valid state counts as continue, an invalid one as continue
     * blocked.
     */
    private fun trackContinueAction() {
        if (uiStateFlow.value.isValid) {
            creditLineAnalytics.trackContinue()
        } else {
            creditLineAnalytics.trackContinueBlocked()
        }
    }

    /**
     * MutableStateFlow.update retries on concurrent change, so the lambda can run more than once
     * and must stay free of side effects.
     */
    private inline fun updateState(update: (CreditLineUiState) -> CreditLineUiState) {
        uiStateFlow.update(update)
    }

    private fun setPaymentDay(day: Int) {
        updateState { it.computeDayDetails(day) }
    }

    /**
     * Replaces only the input field. Derived amounts are recomputed only through
     * computeDayDetails.
     */
    private fun CreditLineUiState.withAmountDetails(
        event: CalculatorEvent.AmountChangedEvent
    ) = copy(input = event.input)

    private fun CreditLineUiState.computeDayDetails(day: Int): CreditLineUiState {
        // Amount, terms, termMonths and currency are read from uiStateFlow.value rather than the
        // receiver. The receiver contributes only the fields that copy keeps.
        val amount = CalculatorUtils.computeAmount(day, uiStateFlow.value.amount, uiStateFlow.value.terms)

        val annualAmount =
            formatAnnualAmount(day, currencyFormatter = currencyFormatter, uiStateFlow.value.currency)

        val monthlyAmount = formatMonthlyAmount(day, currencyFormatter, uiStateFlow.value.currency)

        // Every derived field is rewritten together, so the day, amounts, day details and summary
        // always describe the same day.
        return copy(
            paymentDay = day,
            annualAmount = annualAmount,
            monthlyAmount = monthlyAmount,
            amountValue = amount,
            dayDetails = CalculatorUtils.buildDayDetails(
                day, uiStateFlow.value.amount, uiStateFlow.value.termMonths
            ),
            summary = CalculatorUtils.formatSummary(
                amount = amount,
                currencyFormatter,
                uiStateFlow.value.terms,
                uiStateFlow.value.amount,
                uiStateFlow.value.currency,
            ),
        )
    }
}
