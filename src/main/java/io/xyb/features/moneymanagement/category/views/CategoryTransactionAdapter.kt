/*
 * Lists a category's spending transactions as transaction rows: name, amount, date and the
 * category's icon; a row click reports its transaction.
 */
package io.xyb.features.moneymanagement.category.views

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import a51.TransactionData
import hu0.SpendingTransactionModel
import io.xyb.libraries.transactions.expanded.IconType
import io.xyb.libraries.transactions.list.TransactionListItem
import java.text.SimpleDateFormat
import java.util.Locale
import u01.CurrencyFormatter

/**
 * One icon serves every row, and submitList replaces the items and the icon together, so a
 * category change never mixes rows and icons.
 */
class CategoryTransactionAdapter(
    locale: Locale,
    private val currencyFormatter: CurrencyFormatter,
) : RecyclerView.Adapter<CategoryTransactionAdapter.ViewHolder>() {

    /**
     * Each row's date is shown as day, short month name and four-digit year in the locale passed
     * in, not the device locale.
     */
    private val dateFormat = SimpleDateFormat("d MMM yyyy", locale)
    private var items: List<SpendingTransactionModel> = emptyList()
    /**
     * Icon resource for every row; it stays 0 until the first submitList.
     */
    private var categoryIcon = 0
    private var clickListener: TransactionClickListener? = null

    fun setTransactionClickListener(listener: TransactionClickListener) {
        clickListener = listener
    }

    /**
     * Replaces the whole list and redraws every row because there is no diffing. The icon is
     * stored before notifyDataSetChanged, so the redrawn rows already get the new icon.
     */
    fun submitList(list: List<SpendingTransactionModel>, categoryIcon: Int) {
        items = list
        this.categoryIcon = categoryIcon
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
        TransactionListItem(parent.context).apply {
            // The row is built in code and not inflated from a layout, so it gets RecyclerView
            // params here: full width, with a height that follows its content.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        },
    )

    @Suppress("DEPRECATION")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val transaction = items[position]
        // The title uses the display name, then the merchant name, then an empty string when both
        // are null.
        holder.row.setupTransactionDetails(
            TransactionData(
                titleBuilder = SpannableStringBuilder(transaction.displayName ?: transaction.merchantName.orEmpty()),
                amountSpan = SpannableString(currencyFormatter.format(transaction.amount, null)),
                time = dateFormat.format(transaction.date),
                alpha = 1f,
                transactionAmountColor = null,
                transactionStatusColor = null,
                withdrawalsLeft = null,
                withdrawalsDate = null,
                iconType = IconType.CategoryIcon(categoryIcon),
            ),
        )
        // The listener is read when the row is clicked, so a listener set after binding still gets
        // clicks, and with no listener a click does nothing.
        holder.row.setOnClickListener { clickListener?.onTransactionClicked(transaction) }
    }

    class ViewHolder(val row: TransactionListItem) : RecyclerView.ViewHolder(row)

    interface TransactionClickListener {
        fun onTransactionClicked(spendingTransactionModel: SpendingTransactionModel)
    }
}
