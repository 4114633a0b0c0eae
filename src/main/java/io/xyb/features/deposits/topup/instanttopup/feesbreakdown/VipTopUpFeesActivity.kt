/*
 * The top-up fees of the customer's plan.
 */
package io.xyb.features.deposits.topup.instanttopup.feesbreakdown

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import io.xyb.features.deposits.R

class VipTopUpFeesActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The whole screen is one TextView built in code that shows the plan's fees string; no
        // layout resource is inflated.
        setContentView(TextView(this).apply { setText(R.string.deposits_vip_fees) })
    }

    companion object {
        /**
         * The intent carries no extras, so every caller gets the same fees text.
         */
        fun newIntent(context: Context) = Intent(context, VipTopUpFeesActivity::class.java)
    }
}
