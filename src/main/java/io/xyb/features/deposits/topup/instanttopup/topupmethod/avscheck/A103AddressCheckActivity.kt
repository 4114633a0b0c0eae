/*
 * Checks the card holder's address before a top-up goes on; the card and the top-up travel in the two bundles.
 */
package io.xyb.features.deposits.topup.instanttopup.topupmethod.avscheck

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import io.xyb.features.deposits.R
import io.xyb.libraries.addressentryview.model.AddressDetails

class A103AddressCheckActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.deposits_address_check) })
    }

    companion object {
        fun newIntent(context: Context, card: Bundle, topUp: Bundle, addressDetails: AddressDetails?) =
            Intent(context, A103AddressCheckActivity::class.java)
                .putExtra("card", card)
                .putExtra("extra_top_up_info", topUp)
                .putExtra("address", addressDetails)
    }
}
