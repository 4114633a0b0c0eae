/*
 * What the top-up screen shows: the chosen method, the colours of the amount and new-balance texts, and the fee
 * breakdown.
 */
package topupui

import io.xyb.features.deposits.R

data class TopUpMethod(val logoRes: Int, val nameRes: Int?, val cardNumber: String)

enum class TextColor(val newBalanceColor: Int, val amountColor: Int, val amountHighlightColor: Int) {
    NORMAL(R.color.deposits_text_normal, R.color.deposits_text_normal, R.color.deposits_accent),
    WARNING(R.color.deposits_text_warning, R.color.deposits_text_warning, R.color.deposits_text_warning),
}

/** Label and amount lines, in order. */
data class TextBreakdown(val lines: List<Pair<String, String>>)
