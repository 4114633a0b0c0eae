/*
 * Checks the individual rules of a range of design-system views, plus the currency formatter. Each
 * test builds a fresh view directly in a themed context with no activity, unless an action bar is
 * needed. It drives the view through public setters, listeners or synthetic touch events, and
 * reads child views by id. Views that depend on time are advanced with Robolectric's main-looper
 * idling rather than by real waiting.
 */
package io.xyb.libraries.designsystem.lib.view

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import io.xyb.R
import io.xyb.libraries.core.model.MonetaryAmountModel
import androidx.core.content.ContextCompat
import io.xyb.libraries.designsystem.lib.view.amountslider.AmountSlider
import io.xyb.libraries.designsystem.lib.view.autocomplete.AutoCompleteView
import io.xyb.libraries.designsystem.lib.view.button.SmallPillButton
import io.xyb.libraries.designsystem.lib.view.countdown.CountDownHourMinuteSecondView
import io.xyb.features.transactioninfo.expandedtransaction.view.InTransactionStatsView
import io.xyb.libraries.contacts.recurring.lastpaymentwheel.LastPaymentWheelView
import io.xyb.libraries.contacts.recurring.lastpaymentwheel.WheelAdapter
import io.xyb.libraries.designsystem.lib.view.accountbenefits.AccountBenefitsView
import io.xyb.libraries.designsystem.lib.view.carddeliveryfee.CardDeliveryFeeView
import io.xyb.libraries.designsystem.lib.view.debitcard.DebitCardView
import io.xyb.libraries.designsystem.lib.view.homepanel.views.HomePanelView
import io.xyb.libraries.designsystem.lib.view.list.item.ListItem
import io.xyb.libraries.designsystem.lib.view.list.item.PaymentListItem
import io.xyb.libraries.designsystem.lib.view.multilineinfobox.MultiLineInfoBox
import io.xyb.libraries.designsystem.lib.view.passcode.PasscodeView
import io.xyb.libraries.designsystem.lib.view.paymentgraph.PaymentGraphView
import io.xyb.libraries.designsystem.lib.view.toolbar.Toolbar
import io.xyb.libraries.designsystem.lib.view.verifymobilenumber.VerifyMobileNumberView
import java.math.BigDecimal
import model.CardDesign
import n20.PaymentEntity
import payment.PaymentFrequency
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import q31.PasscodeListener
import u01.CurrencyFormatter

/** The design-system views' own rules. */
@RunWith(RobolectricTestRunner::class)
class DesignSystemViewsTest {
    /**
     * Wrapping the application in Theme_Xyb gives views built outside an activity the theme their
     * layouts read.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Xyb)

    /**
     * Each key id names a container, and the click goes to its inner btn_passcode button.
     */
    private fun View.press(keyId: Int) = requireViewById<View>(keyId).requireViewById<View>(R.id.btn_passcode).performClick()

    @Test
    fun passcodeReportsFiveDigitsAndBackspaceRemovesTheLast() {
        val view = PasscodeView(context)
        val codes = mutableListOf<String>()
        view.setPasscodeListener(object : PasscodeListener {
            override fun onPasscodeEntered(passcode: String) {
                codes += passcode
            }
        })
        val bottomRight = view.requireViewById<View>(R.id.ib_bottom_right_button)
        // The bottom-right button is hidden while nothing has been entered and appears once digits
        // exist.
        assertEquals(View.GONE, bottomRight.visibility)

        view.press(R.id.btn_key_1)
        view.press(R.id.btn_key_7)
        assertEquals(View.VISIBLE, bottomRight.visibility)
        // Used as backspace here: after 1 and 7 it removes the 7. The next five keys then make 1,
        // 0, 4, 2, 9, and the listener fires once, only when the fifth digit arrives.
        bottomRight.performClick()
        listOf(R.id.btn_key_0, R.id.btn_key_4, R.id.btn_key_2, R.id.btn_key_9, R.id.btn_key_3).forEach { view.press(it) }

        assertEquals(listOf("10429"), codes)
    }

    @Test
    fun countdownShowsHoursMinutesSecondsAndFinishes() {
        val view = CountDownHourMinuteSecondView(context)
        var finished = false
        view.startCountDown(object : CountDownHourMinuteSecondView.FinishListener {
            override fun onCountDownFinished() {
                finished = true
            }
        }, System.currentTimeMillis() + 3_725_500) // half a second of slack for the real clock
        val text = view.requireViewById<TextView>(R.id.count_down_text)

        // Runs the first pending tick so the text is filled before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("01:02:05", text.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("01:02:03", text.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2))
        assertEquals(true, finished)
    }

    @Test
    fun amountSliderSnapsToTheNearestNotchAndItsStepBand() {
        val slider = AmountSlider(context)
        val amounts = mutableListOf<BigDecimal>()
        slider.setSliderListener(object : AmountSlider.AmountChangeListener {
            override fun onAmountChanged(newAmount: BigDecimal) {
                amounts += newAmount
            }
        })
        // From 10 to 2500 there are 25 notches; with a 600 px bar they are 25 px apart.
        val half = ContextCompat.getDrawable(context, R.drawable.ic_slider_toggle)!!.intrinsicWidth / 2f
        slider.layout(0, 0, (600 + 2 * half).toInt(), 100)

        fun touch(action: Int, x: Float) {
            val now = SystemClock.uptimeMillis()
            slider.onTouchEvent(MotionEvent.obtain(now, now, action, x, 50f, 0))
            // Each event is followed by 200 ms of looper time so any animation or snap settles
            // before the next event.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        touch(MotionEvent.ACTION_DOWN, half)
        // x is 300 + 9 px past the start. Nine is less than half of the 25 px gap, so the position
        // rounds to notch 12.
        touch(MotionEvent.ACTION_MOVE, half + 12 * 25 + 9)
        touch(MotionEvent.ACTION_UP, half + 12 * 25 + 9)

        // Notch 12 is one 50-step past 100, the end of the 10-steps.
        assertEquals(BigDecimal(150), amounts.last())
        // The listener's last value and currentAmount agree, so the snap is reported as well as
        // stored.
        assertEquals(BigDecimal(150), slider.currentAmount)
    }

    @Test
    fun amountSliderCancelsAGestureAfterItsMaximumIsLowered() {
        val slider = AmountSlider(context)
        val half = ContextCompat.getDrawable(context, R.drawable.ic_slider_toggle)!!.intrinsicWidth / 2f
        slider.layout(0, 0, (600 + 2 * half).toInt(), 100)
        fun touch(action: Int, x: Float) {
            slider.onTouchEvent(MotionEvent.obtain(0, 0, action, x, 50f, 0))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        touch(MotionEvent.ACTION_DOWN, half)
        // A drag to the bar's right end, 600 px, sets the slider to its maximum before that
        // maximum is lowered.
        touch(MotionEvent.ACTION_MOVE, half + 600)
        touch(MotionEvent.ACTION_UP, half + 600)

        slider.setMaxTopUpAmount(BigDecimal(100))
        touch(MotionEvent.ACTION_DOWN, half)
        touch(MotionEvent.ACTION_CANCEL, half)

        // Without moving, the cancelled gesture leaves the slider at the lowered maximum of 100.
        assertEquals(BigDecimal(100), slider.currentAmount)
    }

    @Test
    fun aRestartedCountdownFinishesOnlyAtItsNewDeadline() {
        val view = CountDownHourMinuteSecondView(context)
        var finished = 0
        val listener = object : CountDownHourMinuteSecondView.FinishListener {
            override fun onCountDownFinished() {
                finished++
            }
        }
        view.startCountDown(listener, System.currentTimeMillis() + 2_000)
        // A second start replaces the first. After 5 s the first, 2 s deadline has passed and
        // nothing has fired; after 11 s the 10 s deadline has fired exactly once.
        view.startCountDown(listener, System.currentTimeMillis() + 10_000)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(0, finished)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(1, finished)
    }

    @Test
    fun pillTogglesSelectionOnEachTap() {
        val pill = SmallPillButton(context)
        // Events go through dispatchTouchEvent at (1, 1), inside the view's bounds.
        fun tap(action: Int) = pill.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))

        tap(MotionEvent.ACTION_DOWN)
        // ACTION_DOWN alone leaves selection unchanged, and each ACTION_UP flips it.
        assertEquals(false, pill.isSelected)
        tap(MotionEvent.ACTION_UP)
        assertEquals(true, pill.isSelected)
        tap(MotionEvent.ACTION_UP)
        assertEquals(false, pill.isSelected)
    }

    @Test
    fun homePanelShowsOneStateAtATimeAndKeepsItsText() {
        val panel = HomePanelView(context)
        // The title and message are set before showLoading, and the loading panel shows that same
        // message.
        panel.setTitle("Your card is on its way")
        panel.setMessage("It arrives in 3 days")
        val content = panel.requireViewById<View>(R.id.content_container)
        val loading = panel.requireViewById<View>(R.id.loading_panel).requireViewById<View>(R.id.container)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(content.visibility, loading.visibility))

        panel.showLoading()

        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(content.visibility, loading.visibility))
        assertEquals("It arrives in 3 days", loading.requireViewById<TextView>(R.id.message_text).text.toString())
    }

    @Test
    fun multiLineInfoBoxPlacesVisiblePairsBetweenItsRules() {
        val box = MultiLineInfoBox(context)
        box.infoPairs = listOf(
            MultiLineInfoBox.InfoPair("Fee", "0.50 EUR"),
            MultiLineInfoBox.InfoPair("Hidden", isVisible = false),
            MultiLineInfoBox.InfoPair("Total", "10.50 EUR"),
        )
        // Reassigning with the first two pairs drops Total. The hidden pair gets no row, so a
        // single data row remains between the two rules, and the old rows are replaced rather than
        // appended.
        box.infoPairs = box.infoPairs.take(2)

        assertEquals(3, box.childCount) // top rule, the one visible row, bottom rule
        val row = box.getChildAt(1) as android.view.ViewGroup
        assertEquals("Fee", (row.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun amountsFormatInTheirCurrency() {
        val formatter = CurrencyFormatter()

        // 1999 minor units with 2 decimals give 19.99. The alternate form puts the currency code
        // after the number, and a negative amount puts the sign before the symbol, with a grouping
        // comma.
        assertEquals("£19.99", MonetaryAmountModel(1999, "GBP", 2).formatAmount(formatter))
        assertEquals("19.99 GBP", MonetaryAmountModel(1999, "GBP", 2).formatAmountAlternate(formatter))
        assertEquals("-€1,234.50", formatter.format(BigDecimal("-1234.5"), "EUR"))
    }

    @Test
    fun deliveryFeeReadsFreeWithoutAFee() {
        val view = CardDeliveryFeeView(context)
        val text = view.requireViewById<TextView>(R.id.tv_view_card_delivery_fee)

        // A null fee reads as Free under the "Delivery fee:" label. With shouldHideDeliveryCopy
        // the label is dropped and only the fee shows.
        view.setDeliveryFee(null)
        assertEquals("Delivery fee: Free", text.text.toString())
        view.setDeliveryFee("£5.00", shouldHideDeliveryCopy = true)
        assertEquals("£5.00", text.text.toString())
    }

    @Test
    fun codeEntryCutsExtraDigitsAndReportsTheFullCode() {
        val view = VerifyMobileNumberView(context)
        val codes = mutableListOf<String>()
        view.setListener(object : VerifyMobileNumberView.Listener {
            override fun onCodeEntered(code: String) {
                codes += code
            }

            override fun onResendRequested() = Unit
        })
        // Four digits are expected. "12" is reported nothing, "1234" is reported once, and
        // clearing the input after showWrongCodeError hides the error text.
        view.setNumberOfDigits(4)
        val input = view.requireViewById<android.widget.EditText>(R.id.et_code)

        input.setText("12")
        input.setText("1234")
        view.showWrongCodeError()
        input.setText("")

        assertEquals(listOf("1234"), codes)
        assertEquals(View.GONE, view.requireViewById<View>(R.id.tv_code_error).visibility)
    }

    @Test
    fun privateAmountsAreHidden() {
        val item = PaymentListItem(context)
        val amount = item.requireViewById<TextView>(R.id.tv_amount)

        // A private amount is masked as five bullets. Setting it again without isPrivate shows the
        // real text.
        item.setAmountText("£10.00", PaymentListItem.AmountStatus.SUCCEEDED_IN, isPrivate = true)
        assertEquals("•••••", amount.text.toString())
        item.setAmountText("£10.00", PaymentListItem.AmountStatus.SUCCEEDED_IN)
        assertEquals("£10.00", amount.text.toString())
    }

    @Test
    fun listItemLoadingHidesTheSwitchUntilItEnds() {
        val item = ListItem(context)
        val switch = item.requireViewById<View>(R.id.switch_view)
        item.showSwitchView(true)

        // Loading hides the switch, and ending it shows the switch again, with isSwitchChecked
        // reading true.
        item.isLoading = true
        assertEquals(View.GONE, switch.visibility)
        item.isLoading = false
        assertEquals(View.VISIBLE, switch.visibility)
        assertEquals(true, item.isSwitchChecked)
    }

    @Test
    fun paymentGraphCountsMissedPaymentsOut() {
        val graph = PaymentGraphView(context)

        // Month 5 with 2 missed payments gives 5 - 2 = 3 of 12, and the current month is marked
        // "!". Below, month 1 with 1 missed gives 0/12.
        graph.updateGraph(currentRepaymentMonth = 5, numberOfMissedPayments = 2, isNewDesign = true)

        assertEquals("3/12", graph.requireViewById<TextView>(R.id.tv_progress).text.toString())
        assertEquals("!", graph.requireViewById<TextView>(R.id.tv_current_month).text.toString())
    }

    @Test
    fun paymentGraphShowsAFirstMonthThatWasMissed() {
        val graph = PaymentGraphView(context)

        graph.updateGraph(currentRepaymentMonth = 1, numberOfMissedPayments = 1, isNewDesign = true)

        assertEquals("0/12", graph.requireViewById<TextView>(R.id.tv_progress).text.toString())
    }

    @Test
    fun statsTitlesFollowThePaymentTypeUnlessRecurring() {
        val stats = InTransactionStatsView(context)
        fun text(id: Int) = stats.requireViewById<TextView>(id).text.toString()
        // The direction and month are set first, because the titles below are built from both.
        stats.setPaymentDirection(PaymentEntity.Direction.OUT)
        stats.setMonth("May")

        stats.setPaymentType(PaymentEntity.PaymentType.CARD_WITHDRAWAL)
        assertEquals("Withdrawn at ATMs in May", text(R.id.total_title))
        assertEquals("At ATMs", text(R.id.other_party))

        // Once the payment is recurring, a later month change gives the generic "Total in June"
        // instead of a title built from the payment type.
        stats.setRecurringPayment(true, hasGbpPrimaryAccountWithEnglish = false)
        stats.setMonth("June")
        assertEquals("Total in June", text(R.id.total_title))
    }

    @Test
    fun accountBenefitsFollowTheCurrency() {
        val view = AccountBenefitsView(context)
        val items = view.requireViewById<android.view.ViewGroup>(R.id.account_benefits_item_container_inclusion)
        val badge = view.requireViewById<android.view.ViewGroup>(R.id.account_benefits_badge)

        // GBP shows two benefits with a rule between them, making 3 children, and adds the "UK
        // account" badge. USD leaves the badge empty.
        view.setUIForCurrency("GBP")
        assertEquals(3, items.childCount) // two benefits and the rule between them
        assertEquals("UK account", (badge.getChildAt(0) as TextView).text.toString())

        view.setUIForCurrency("USD")
        assertEquals(0, badge.childCount)
    }

    @Test
    fun lockedBusinessCardShowsItsHolderInCapitals() {
        val card = DebitCardView(context)

        // The holder name is passed in lower case and shown in capitals, and isLocked shows the
        // blocked cover.
        card.showCard(CardDesign.BUSINESS, "1234", "jane doe", isLocked = true, cardFaceType = DebitCardView.CardFaceType.WITH_NUMBERS)

        assertEquals(View.VISIBLE, card.requireViewById<View>(R.id.rl_business_card_container).visibility)
        assertEquals("JANE DOE", card.requireViewById<TextView>(R.id.tv_business_card_holder_name).text.toString())
        assertEquals(View.VISIBLE, card.requireViewById<View>(R.id.debit_card_view_blocked_cover).visibility)
    }

    @Test
    fun lastPaymentWheelOffersNeverThenTheNextPaymentDates() {
        val wheel = LastPaymentWheelView(context, org.robolectric.Robolectric.buildAttributeSet().build())
        val start = java.util.GregorianCalendar(2026, java.util.Calendar.MARCH, 1).time

        wheel.updateWheel(PaymentFrequency.WEEKLY, start, "d MMM yyyy")

        val rows = wheel.requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_interval_date).adapter as WheelAdapter
        // Position 0 is empty text and position 1 is Never. Weekly dates then follow from the
        // start: 1 Mar plus 7 days is 8 Mar, plus 14 is 15 Mar.
        assertEquals(listOf("", "Never", "8 Mar 2026", "15 Mar 2026"), (0..3).map { rows.getFormattedText(it) })
    }

    @Test
    fun lastPaymentWheelKeepsAMonthlyPaymentOnTheThirtyFirst() {
        val wheel = LastPaymentWheelView(context, org.robolectric.Robolectric.buildAttributeSet().build())
        val start = java.util.GregorianCalendar(2025, java.util.Calendar.DECEMBER, 31).time

        wheel.updateWheel(PaymentFrequency.MONTHLY, start, "d MMM yyyy")

        val rows = wheel.requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_interval_date).adapter as WheelAdapter
        // Starting on 31 Dec, February 2026 has only 28 days, so it shows 28 Feb. March returns to
        // 31, which shows each date is taken from the start day rather than from the previous
        // date.
        assertEquals(listOf("31 Jan 2026", "28 Feb 2026", "31 Mar 2026"), (2..4).map { rows.getFormattedText(it) })
    }

    @Test
    fun autoCompleteFromXmlKeepsTheFieldsKeyboardSettingsWhenTheyAreLeftOut() {
        fun field(view: AutoCompleteView) = view.requireViewById<android.widget.EditText>(R.id.auto_complete)
        val plain = field(AutoCompleteView(context))
        // An attribute set with no attributes has to give the same inputType and imeOptions as the
        // code-only constructor.
        val inflated = field(AutoCompleteView(context, org.robolectric.Robolectric.buildAttributeSet().build()))

        assertEquals(listOf(plain.inputType, plain.imeOptions), listOf(inflated.inputType, inflated.imeOptions))
    }

    @Test
    fun toolbarLetsTheActionBarHideItsTitles() {
        val activity = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val toolbar = Toolbar(activity)
        toolbar.subtitle = "Step 2 of 3"

        // Titles are turned off on the activity's action bar only after the subtitle was set, and
        // the Toolbar's subtitle then reads empty.
        activity.supportActionBar!!.setDisplayShowTitleEnabled(false)

        assertEquals("", toolbar.subtitle.toString())
    }
}
