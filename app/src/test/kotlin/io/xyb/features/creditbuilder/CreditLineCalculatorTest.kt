/*
 * Builds the credit-line calculator view model by hand against the local backend and checks its
 * repayment figures, the saving of a configuration, and the error shown when the balance fails to
 * load. Each test starts the backend and an Inquiry session before calling viewModel(), because
 * the view model begins loading its offer, application and balance as soon as it is built.
 * Progress comes from idling the Robolectric main looper while network calls finish on other
 * threads. The router records each save, so the test can tell when one has completed.
 */
package io.xyb.features.creditbuilder

import amountinput.InputEvent
import android.content.Context
import android.os.Looper
import articles.GetArticleUseCase
import backend.BankBackend
import backend.routes.home
import balance.SelectedAccountBalanceUseCase
import calculatoreffects.CalculatorEffect
import calculatoreffects.ConfirmEffect
import calculatorscreen.CalculatorEvent
import calculatorscreen.CreditLineRouter
import creditlineanalytics.CreditLineAnalytics
import creditlineoffer.ConfigureOfferUseCase
import creditlineoffer.CurrentApplicationUseCase
import creditlineoffer.OfferUseCase
import io.xyb.features.account.data.AccountsModule
import io.xyb.features.account.data.AccountsRepository
import io.xyb.features.creditbuilder.di.CreditBuilderModule
import io.xyb.features.creditbuilder.rewind.activation.setup.calculator.CreditLineCalculatorViewModel
import io.xyb.features.creditbuilder.rewind.activation.setup.calculator.CreditLineCalculatorViewModel.Mode
import io.xyb.features.creditbuilder.rewind.activation.setup.calculator.ViewAction
import io.xyb.libraries.core.di.NetworkModule
import io.xyb.libraries.core.network.NetworkSettings
import java.math.BigDecimal
import jz0.AnalyticsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import locale.LocaleManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.create
import session.Inquiry
import u01.CurrencyFormatter

/** The credit-line calculator's repayment maths and the saving of its configuration, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CreditLineCalculatorTest {
    /**
     * One backend per test instance; stop() shuts it down after every test.
     */
    private val backend = BankBackend()
    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * Holds the edit flag of each navigateAfterSave call; a non-empty list means a save has
     * finished.
     */
    private val saved = mutableListOf<Boolean>()

    @After
    fun stop() = backend.shutdown()

    /**
     * Wires the view model to the real network stack, so every use case talks HTTP to the backend;
     * it returns only once loading is false, so callers always see the loaded state.
     */
    private fun viewModel(): CreditLineCalculatorViewModel {
        val retrofit = NetworkModule.retrofit(NetworkSettings(app), NetworkModule.okHttpClient(Inquiry(app)), NetworkModule.moshi())
        val api = CreditBuilderModule.creditLineApi(retrofit)
        val session = Inquiry(app)
        val router = object : CreditLineRouter {
            override fun showCalculator(edit: Boolean) = Unit
            // Only this route is recorded; the others do nothing.
            override fun navigateAfterSave(edit: Boolean) { saved += edit }
            override fun close() = Unit
            override fun openInfo() = Unit
            override fun openArticle(title: String, subtitle: String?, body: String, isExternal: Boolean) = Unit
        }
        return CreditLineCalculatorViewModel(
            Mode.Default, CurrencyFormatter(), LocaleManager(),
            SelectedAccountBalanceUseCase(AccountsRepository(AccountsModule.accountsDataApi(retrofit))),
            OfferUseCase(api, session), CurrentApplicationUseCase(api, session), GetArticleUseCase(retrofit.create()),
            ConfigureOfferUseCase(api, session), router, CreditLineAnalytics(), AnalyticsManager(),
        ).also { vm -> waitFor { !vm.loading.value } }
    }

    /**
     * Polls for up to 10 seconds, draining main-looper tasks and sleeping 20 ms between checks so
     * background network work can post its results; on timeout, check throws
     * IllegalStateException.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun repaymentSetsTheAmountsAndSavingItChangesTheOffer() {
        backend.start()
        Inquiry(app).start(backend.state.username, backend.state.newToken())
        val vm = viewModel()
        assertEquals(10, vm.uiState.value.paymentDay)
        assertEquals("£120.00", vm.uiState.value.annualAmount)

        // The fraction is dropped: 45.80 becomes a £45.00 monthly amount, and 45 × 12 gives the
        // £540.00 annual amount.
        vm.onEvent(InputEvent.AmountInputEvent(BigDecimal("45.80")))
        shadowOf(Looper.getMainLooper()).idle()
        val state = vm.uiState.value
        assertEquals(45, state.paymentDay)
        assertEquals("£45.00", state.monthlyAmount)
        assertEquals("£540.00", state.annualAmount)
        assertEquals("£540.00 over 12 months, plus £5.00 a month", state.summary)
        assertEquals("Your balance covers 12 of 12 repayments", state.dayDetails)
        assertTrue(state.isValid)

        // Reload is what starts the save here; saved ends up as [false], the edit flag passed in
        // Mode.Default.
        vm.onUiEvent(CalculatorEvent.Reload)
        waitFor { saved.isNotEmpty() }
        assertEquals(listOf(false), saved)
        // A fresh view model reloads from the backend, so reading 45 shows the configuration was
        // stored and not just held in memory.
        assertEquals(45, viewModel().uiState.value.paymentDay)

        // Above the offer's maximum: continuing is blocked.
        val effects = mutableListOf<CalculatorEffect?>()
        // The collector is launched and the looper idled before the events below, so it is already
        // collecting when Confirm emits its effect.
        CoroutineScope(Dispatchers.Main).launch { vm.eventFlow.collect { effects += it } }
        shadowOf(Looper.getMainLooper()).idle()
        // 250 exceeds the offer's maximum, so the state turns invalid and the ConfirmEffect does
        // not allow continuing.
        vm.onEvent(InputEvent.AmountInputEvent(BigDecimal("250")))
        vm.onUiEvent(CalculatorEvent.ActionEvent.Confirm)
        waitFor { effects.isNotEmpty() }
        assertFalse(vm.uiState.value.isValid)
        assertEquals("1st", (effects.single() as ConfirmEffect).dayOptions.first())
        assertFalse((effects.single() as ConfirmEffect).isContinueAvailable)
    }

    @Test
    fun aBalanceThatFailsToLoadShowsTheErrorAndEndsLoading() {
        backend.start()
        Inquiry(app).start(backend.state.username, backend.state.newToken())
        // Set before viewModel() so that the first balance request already fails.
        backend.state.home.failing = true
        // viewModel() waits until loading has ended.
        assertEquals(ViewAction.ShowError, runBlocking { viewModel().effects.first() })
    }
}
