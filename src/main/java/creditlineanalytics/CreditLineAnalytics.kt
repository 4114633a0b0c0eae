/*
 * Records what the customer does on the credit-line calculator.
 */
package creditlineanalytics

import javax.inject.Inject
import timber.log.Timber

/**
 * Each calculator action is written as one info log line under the CreditLineCalculator tag, with
 * the action name as the message.
 */
class CreditLineAnalytics @Inject constructor() {
    fun trackClose() = track("close")
    fun trackBack() = track("back")
    fun trackDismiss() = track("dismiss")
    fun trackContinue() = track("continue")
    fun trackContinueBlocked() = track("continue_blocked")

    private fun track(action: String) = Timber.tag("CreditLineCalculator").i(action)
}
