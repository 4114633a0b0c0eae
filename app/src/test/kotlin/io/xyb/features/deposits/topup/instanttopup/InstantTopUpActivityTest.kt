package io.xyb.features.deposits.topup.instanttopup

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import backend.BankBackend
import destinations.Destination
import io.xyb.R
import io.xyb.features.deposits.topup.view.CodeInput
import io.xyb.libraries.designsystem.lib.view.keypad.WhiteKeypad
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import session.Inquiry

/** The card top-up against the backend stand-in: fee and new balance per amount, the CVV step, the limit. */
@RunWith(RobolectricTestRunner::class)
class InstantTopUpActivityTest {
    private val backend = BankBackend()

    @After
    fun stop() = backend.shutdown()

    private fun open(): Activity {
        val app = RuntimeEnvironment.getApplication()
        val intent = InstantTopUpActivity.Launcher.createIntent(app, Destination.InstantTopUp())
        return Robolectric.buildActivity(InstantTopUpActivity::class.java, intent).setup().get()
    }

    private fun Activity.text(id: Int) = requireViewById<TextView>(id).text.toString()

    private fun Activity.waitFor(id: Int, expected: String) {
        val end = System.currentTimeMillis() + 10_000
        while (text(id) != expected) {
            check(System.currentTimeMillis() < end) { "Expected \"$expected\", saw \"${text(id)}\"" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun Activity.press(vararg labels: String) {
        val keypad = requireViewById<WhiteKeypad>(R.id.keypad)
        val keys = (0 until keypad.childCount).flatMap { row -> (keypad.getChildAt(row) as LinearLayout).let { r -> (0 until r.childCount).map { r.getChildAt(it) as Button } } }
        labels.forEach { label -> keys.first { it.text == label }.performClick() }
    }

    @Test
    fun `a typed amount shows the fee and new balance, and the CVV completes the top-up`() {
        backend.start()
        Inquiry(RuntimeEnvironment.getApplication()).start(backend.state.username, backend.state.newToken())
        val activity = open()
        activity.waitFor(R.id.textViewNewBalance, "New balance: €1,260.00")

        activity.requireViewById<View>(R.id.buttonKeyboard).performClick()
        activity.press("0")
        activity.waitFor(R.id.textViewNewBalance, "New balance: €1,350.00")
        assertEquals("Fee: €1.00", activity.text(R.id.tvFee))
        assertEquals("You pay €101.00", activity.text(R.id.tvCost))

        activity.requireViewById<View>(R.id.buttonTopUp).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val cvv = activity.requireViewById<CodeInput>(R.id.input).getChildAt(0) as EditText
        cvv.setText("123")
        val end = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing) {
            check(System.currentTimeMillis() < end) { "The top-up did not complete" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)

        open().waitFor(R.id.textViewNewBalance, "New balance: €1,360.00")
    }

    @Test
    fun `an amount over the limit shows the per-transaction limit`() {
        backend.start()
        Inquiry(RuntimeEnvironment.getApplication()).start(backend.state.username, backend.state.newToken())
        val activity = open()
        activity.waitFor(R.id.textViewNewBalance, "New balance: €1,260.00")

        activity.requireViewById<View>(R.id.buttonKeyboard).performClick()
        activity.press("Delete", "Delete", "3", "0", "0", "0")
        activity.waitFor(R.id.textViewNewBalance, "You can top up at most €2,500.00 at a time")
        assertEquals(View.INVISIBLE, activity.requireViewById<View>(R.id.tvFee).visibility)
    }
}
