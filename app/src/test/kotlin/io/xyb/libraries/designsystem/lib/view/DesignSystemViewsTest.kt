package io.xyb.libraries.designsystem.lib.view

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import io.xyb.R
import androidx.core.content.ContextCompat
import io.xyb.libraries.designsystem.lib.view.amountslider.AmountSlider
import io.xyb.libraries.designsystem.lib.view.button.SmallPillButton
import io.xyb.libraries.designsystem.lib.view.countdown.CountDownHourMinuteSecondView
import io.xyb.libraries.designsystem.lib.view.passcode.PasscodeView
import java.math.BigDecimal
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import q31.PasscodeListener

/** The design-system views' own rules. */
@RunWith(RobolectricTestRunner::class)
class DesignSystemViewsTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Xyb)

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
        assertEquals(View.GONE, bottomRight.visibility)

        view.press(R.id.btn_key_1)
        view.press(R.id.btn_key_7)
        assertEquals(View.VISIBLE, bottomRight.visibility)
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        }
        touch(MotionEvent.ACTION_DOWN, half)
        touch(MotionEvent.ACTION_MOVE, half + 12 * 25 + 9)
        touch(MotionEvent.ACTION_UP, half + 12 * 25 + 9)

        // Notch 12 is one 50-step past 100, the end of the 10-steps.
        assertEquals(BigDecimal(150), amounts.last())
        assertEquals(BigDecimal(150), slider.currentAmount)
    }

    @Test
    fun pillTogglesSelectionOnEachTap() {
        val pill = SmallPillButton(context)
        fun tap(action: Int) = pill.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1f, 1f, 0))

        tap(MotionEvent.ACTION_DOWN)
        assertEquals(false, pill.isSelected)
        tap(MotionEvent.ACTION_UP)
        assertEquals(true, pill.isSelected)
        tap(MotionEvent.ACTION_UP)
        assertEquals(false, pill.isSelected)
    }
}
