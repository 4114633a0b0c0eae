package a51

import android.text.SpannableString
import android.text.SpannableStringBuilder
import io.xyb.libraries.transactions.expanded.IconType

/** A transaction row's values worked out ahead of binding; a null colour or withdrawals count leaves the view as it is. */
data class TransactionData(
    val titleBuilder: SpannableStringBuilder,
    val amountSpan: SpannableString,
    val time: String?,
    val alpha: Float,
    val transactionAmountColor: Int?,
    val transactionStatusColor: Int?,
    val withdrawalsLeft: Int?,
    val withdrawalsDate: String?,
    val iconType: IconType,
)
