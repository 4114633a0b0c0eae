/*
 * Launches an IntentSender (a PendingIntent's) and hands back the activity result it ends with.
 */
package contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Delegates both steps to the stock StartIntentSenderForResult contract, so callers get the same
 * intent and the same result.
 */
class StartIntentSenderContract : ActivityResultContract<IntentSenderRequest, ActivityResult>() {
    private val contract = ActivityResultContracts.StartIntentSenderForResult()

    override fun createIntent(context: Context, input: IntentSenderRequest): Intent = contract.createIntent(context, input)

    /**
     * The result code and data intent are wrapped as they came, with no check for success.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult = contract.parseResult(resultCode, intent)
}
