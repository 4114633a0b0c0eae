/*
 * Arguments of the domestic-transfer screen (Safe Args form; the account number is required).
 */
package io.xyb.features.deposits.addbanktransferinfo.domestictransfer

import androidx.core.os.bundleOf

data class DomesticTransferArgs(val accountNumber: String, val finishOnClose: Boolean = false) {
    fun toBundle() = bundleOf("accountNumber" to accountNumber, "finishOnClose" to finishOnClose)

    class Builder(private val accountNumber: String) {
        private var finishOnClose = false

        fun setFinishOnClose(value: Boolean) = apply { finishOnClose = value }

        fun build() = DomesticTransferArgs(accountNumber, finishOnClose)
    }
}
