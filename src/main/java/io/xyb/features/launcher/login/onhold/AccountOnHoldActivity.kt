/*
 * Tells the user the account is on hold.
 */
package io.xyb.features.launcher.login.onhold

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.xyb.features.launcher.R

/**
 * Shows only its layout and reads nothing from its intent.
 */
class AccountOnHoldActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_on_hold)
    }

    companion object {
        /**
         * An explicit intent with no extras or flags.
         */
        fun newIntent(context: Context): Intent = Intent(context, AccountOnHoldActivity::class.java)
    }
}
