/*
 * Drives a DepositInput built under the app theme from both sides: it writes the amount field's
 * text and calls the slider's listener directly. After each step it checks that the other side
 * follows and what the value-updated listener received, in order.
 */
package io.xyb.features.deposits.view

import android.view.ContextThemeWrapper
import io.xyb.R
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The amount field and the slider follow each other, and each change is reported once. */
@RunWith(RobolectricTestRunner::class)
class DepositInputTest {
    /**
     * DepositInput is inflated against the app's theme rather than the bare application context.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Xyb)

    @Test
    fun typedAmountMovesTheSliderAndSliderAmountRewritesTheField() {
        val input = DepositInput(context)
        val reported = mutableListOf<BigDecimal?>()
        input.setOnValueUpdatedListener { reported += it }
        assertEquals("100", input.binding.amountInput.text.toString())
        assertEquals(BigDecimal(100), input.binding.slider.currentAmount)

        input.binding.amountInput.setText("250")
        assertEquals(BigDecimal(250), input.binding.slider.currentAmount)
        // Clearing the field reports null to the listener but leaves the slider at 250, so an
        // empty amount never moves it.
        input.binding.amountInput.setText("")
        assertEquals(BigDecimal(250), input.binding.slider.currentAmount)

        // This calls the slider's listener as a drag would; the !! fails the test if DepositInput
        // installed no listener on the slider.
        input.binding.slider.listener!!.onAmountChanged(BigDecimal(500))
        assertEquals("500", input.binding.amountInput.text.toString())
        // 500 appears once even though the slider also rewrote the field, and the default 100, set
        // before the listener existed, is absent.
        assertEquals(listOf(BigDecimal(250), null, BigDecimal(500)), reported)
    }
}
