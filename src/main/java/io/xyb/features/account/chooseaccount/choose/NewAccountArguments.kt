/*
 * Arguments of the new-account screen (accounts graph): the account it starts from.
 */
package io.xyb.features.account.chooseaccount.choose

import androidx.core.os.bundleOf

class NewAccountArguments private constructor(val accountId: String?) {
    fun toBundle() = bundleOf("accountId" to accountId)

    class Builder {
        private var accountId: String? = null

        fun setAccountId(accountId: String?) = apply { this.accountId = accountId }

        fun build() = NewAccountArguments(accountId)
    }
}
