/*
 * Choosing another top-up method than [selectedMethod]: the saved cards, the chosen one made the backend's top-up
 * card and handed back to the top-up as its new deposit information.
 */
package io.xyb.features.deposits.topup.instanttopup.topupmethod.changetopup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import depositmodel.NewDepositInformationResponseModel
import io.xyb.features.deposits.R
import io.xyb.features.deposits.data.DepositRepository
import io.xyb.features.deposits.topup.instanttopup.InstantTopUpActivity
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChangeTopUpActivity : AppCompatActivity() {
    @Inject lateinit var repository: DepositRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast leaves information null when the extra is missing or of another type. In
        // that case no cards are listed and only the title shows.
        @Suppress("DEPRECATION")
        val information = intent.getSerializableExtra(EXTRA_INFORMATION) as? NewDepositInformationResponseModel
        // This may be null, and then no radio button starts checked.
        val selected = intent.getStringExtra(EXTRA_SELECTED_METHOD)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            addView(TextView(context).apply { setText(R.string.deposits_change_method_title) })
            // One radio button is added per saved card, in the order of information.cards. orEmpty
            // turns a null list into nothing to show.
            information?.cards.orEmpty().forEach { card ->
                addView(RadioButton(context).apply {
                    // The card's last four digits are formatted into the card-number string.
                    text = getString(R.string.top_up_method_card_number, card.last4)
                    // The card whose id equals the selected method starts out checked.
                    isChecked = card.id == selected
                    // Tapping any card, including the one already checked, calls the backend at
                    // once; there is no separate confirm step.
                    setOnClickListener { choose(card.id) }
                })
            }
        })
    }

    private fun choose(cardId: String) = lifecycleScope.launch {
        try {
            // changeCard's response becomes the deposit information in the result. finish runs
            // only after that call returns.
            setResult(RESULT_OK, InstantTopUpActivity.buildResultIntent(this@ChangeTopUpActivity, null, repository.changeCard(cardId)))
            finish()
        } catch (e: Exception) {
            // On failure the screen stays open, so another card can be picked; a generic error
            // shows as a long toast.
            Toast.makeText(this@ChangeTopUpActivity, R.string.deposits_error_message, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        private const val EXTRA_SELECTED_METHOD = "selected_method"
        private const val EXTRA_INFORMATION = "new_deposit_information_response_model"

        fun newIntent(context: Context, selectedMethod: String?, depositInformation: NewDepositInformationResponseModel?) =
            Intent(context, ChangeTopUpActivity::class.java)
                .putExtra(EXTRA_SELECTED_METHOD, selectedMethod)
                .putExtra(EXTRA_INFORMATION, depositInformation)
    }
}
