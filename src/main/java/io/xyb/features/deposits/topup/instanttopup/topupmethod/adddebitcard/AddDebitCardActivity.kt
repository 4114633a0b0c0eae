/*
 * Adding a debit card to top up from; [source] names the screen that asked. The card is tokenised at the checkout
 * provider and the token saved at the backend as the top-up card; the top-up gets the new deposit information back.
 */
package io.xyb.features.deposits.topup.instanttopup.topupmethod.adddebitcard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import io.xyb.features.deposits.R
import io.xyb.features.deposits.data.DepositRepository
import io.xyb.features.deposits.topup.instanttopup.InstantTopUpActivity
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AddDebitCardActivity : AppCompatActivity() {
    /**
     * Hilt fills this during super.onCreate, so it is ready before any click can reach add.
     */
    @Inject lateinit var repository: DepositRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order of these four hints sets the order of the fields, and the destructuring in the
        // click listener relies on it: number, month, year, cvv. Each field accepts digits only.
        val fields = listOf(R.string.deposits_card_number, R.string.deposits_card_expiry_month, R.string.deposits_card_expiry_year, R.string.deposits_card_cvv)
            .map { hint -> EditText(this).apply { setHint(hint); inputType = InputType.TYPE_CLASS_NUMBER } }
        // Stays empty until a call to addCard fails.
        val error = TextView(this).apply { setTextColor(getColor(R.color.deposits_text_warning)) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            // Padding is given in raw pixels, not dp.
            setPadding(48, 48, 48, 48)
            addView(TextView(context).apply { setText(R.string.top11_with_add_debit_card_text) })
            fields.forEach { addView(it) }
            addView(error)
            addView(Button(context).apply {
                setText(R.string.deposits_add_card)
                setOnClickListener {
                    // The destructuring takes the first four texts in the order the fields were
                    // built, so reordering the hint list would swap the values sent to addCard.
                    val (number, month, year, cvv) = fields.map { it.text.toString() }
                    add(number, month, year, cvv, error)
                }
            })
        })
    }

    /**
     * Runs in lifecycleScope, so the backend call is cancelled if the activity is destroyed before
     * it returns.
     */
    private fun add(number: String, month: String, year: String, cvv: String, error: TextView) = lifecycleScope.launch {
        try {
            // The returned deposit information goes back to the caller as the RESULT_OK result.
            // finish runs only after addCard has returned without throwing.
            val information = repository.addCard(number, month, year, cvv)
            setResult(RESULT_OK, InstantTopUpActivity.buildResultIntent(this@AddDebitCardActivity, null, information))
            finish()
        } catch (e: Exception) {
            error.setText(R.string.deposits_card_not_added)
        }
    }

    companion object {
        /**
         * This is the key under which newIntent stores the name of the screen that asked for the
         * card.
         */
        private const val EXTRA_SOURCE = "extra_source"

        fun newIntent(context: Context, source: String) =
            Intent(context, AddDebitCardActivity::class.java).putExtra(EXTRA_SOURCE, source)
    }
}
