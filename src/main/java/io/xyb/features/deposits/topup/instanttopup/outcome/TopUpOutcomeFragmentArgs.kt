/*
 * Arguments of the top-up outcome screen (Safe Args form; the outcome is required).
 */
package io.xyb.features.deposits.topup.instanttopup.outcome

import androidx.core.os.bundleOf
import io.xyb.features.deposits.topup.instanttopup.outcome.model.Top11OutcomeModel

data class TopUpOutcomeFragmentArgs(val outcome: Top11OutcomeModel) {
    fun toBundle() = bundleOf("outcome" to outcome)

    class Builder(private val outcome: Top11OutcomeModel) {
        fun build() = TopUpOutcomeFragmentArgs(outcome)
    }
}
