/*
 * Arguments of the cash-method details screen (Safe Args form; the cash mode is required).
 */
package io.xyb.features.deposits.addcashmethoddetails

import androidx.core.os.bundleOf
import io.xyb.features.deposits.addcashwesternunion.CashTopUpMode

internal data class CashMethodDetailsArgs(val cashTopUpMode: CashTopUpMode, val finishOnClose: Boolean = false) {
    fun toBundle() = bundleOf("cashTopUpMode" to cashTopUpMode, "finishOnClose" to finishOnClose)

    class Builder(private val cashTopUpMode: CashTopUpMode) {
        private var finishOnClose = false

        fun setFinishOnClose(value: Boolean) = apply { finishOnClose = value }

        fun build() = CashMethodDetailsArgs(cashTopUpMode, finishOnClose)
    }
}
