/*
 * Adding a debit card to top up from; [source] names the screen that asked.
 */
package io.xyb.features.deposits.topup.instanttopup.topupmethod.adddebitcard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import io.xyb.features.deposits.R

class AddDebitCardActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.top11_with_add_debit_card_text) })
    }

    companion object {
        private const val EXTRA_SOURCE = "extra_source"

        fun newIntent(context: Context, source: String) =
            Intent(context, AddDebitCardActivity::class.java).putExtra(EXTRA_SOURCE, source)
    }
}
