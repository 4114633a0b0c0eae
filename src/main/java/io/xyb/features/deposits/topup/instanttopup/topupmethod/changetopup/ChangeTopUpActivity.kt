/*
 * Choosing another top-up method than [selectedMethod].
 */
package io.xyb.features.deposits.topup.instanttopup.topupmethod.changetopup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import depositmodel.NewDepositInformationResponseModel
import io.xyb.features.deposits.R

class ChangeTopUpActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { setText(R.string.deposits_change_method) })
    }

    companion object {
        fun newIntent(context: Context, selectedMethod: String?, depositInformation: NewDepositInformationResponseModel?) =
            Intent(context, ChangeTopUpActivity::class.java)
                .putExtra("selected_method", selectedMethod)
                .putExtra("new_deposit_information_response_model", depositInformation)
    }
}
