/*
 * Exercises the CVV entry view on its own, without an activity. Text is set straight into the
 * first child of its CodeInput, and the listener records what the view reports. The first test
 * checks that an Amex CVV needs four digits and that the field is cleared after the CVV is
 * reported. The second checks that submitting a short CVV shows an error and keeps the panel,
 * while submitting an empty one reports the action callback.
 */
package io.xyb.features.deposits.topup.view

import android.widget.Button
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import io.xyb.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class A98s11CvvEntryViewTest {

    @Test
    fun `an Amex CVV completes at four digits and the field is cleared`() {
        val view = A98s11CvvEntryView(RuntimeEnvironment.getApplication())
        val entered = mutableListOf<String>()
        view.setIsAmex(true)
        view.setLast4digits("4242")
        view.setListener(object : A98s11CvvEntryView.CvvEntryListener {
            override fun onCvvComplete(cvv: String) { entered += cvv }
            override fun onActionClicked() = Unit
        })
        val field = view.findViewById<CodeInput>(R.id.input)!!.getChildAt(0) as EditText

        // Three digits do not complete an Amex CVV, so no callback fires yet.
        field.setText("123")
        assertEquals(emptyList<String>(), entered)
        field.setText("1234")

        assertEquals(listOf("1234"), entered)
        // After reporting the CVV, the view clears the field for the next entry.
        assertEquals("", field.text.toString())
    }

    @Test
    fun `a short CVV shows the field's error and keeps the panel, an empty one closes it`() {
        val view = A98s11CvvEntryView(RuntimeEnvironment.getApplication())
        var closed = 0
        view.setListener(object : A98s11CvvEntryView.CvvEntryListener {
            override fun onCvvComplete(cvv: String) = Unit
            override fun onActionClicked() { closed++ }
        })
        val field = view.findViewById<CodeInput>(R.id.input)!!.getChildAt(0) as EditText

        field.setText("12")
        // Two digits fail the three-digit check, so the panel stays open and the action callback
        // is not called.
        view.requireViewById<Button>(R.id.submitButton).performClick()
        assertEquals(0, closed)
        assertEquals("Enter all 3 digits of the CVV", field.error.toString())

        // Submitting an empty field counts as closing and is reported once through
        // onActionClicked.
        field.setText("")
        view.requireViewById<Button>(R.id.submitButton).performClick()
        assertEquals(1, closed)
    }
}
