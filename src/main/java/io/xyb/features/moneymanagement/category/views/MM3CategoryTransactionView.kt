/*
 * Shows a category's spending transactions in a list and switches among a loading indicator, the
 * list, a no-spending view and an error state. initialize must run first: it stores the listener
 * and builds the adapter, and before that showTransactions submits nothing because adapter is
 * null. Row clicks pass from the adapter through an anonymous listener to the stored
 * CategoryTransactionListener, while the add button reports onAddClicked. Each show method sets
 * the visibility of the same shared views, so the most recent call decides what is on screen.
 */
package io.xyb.features.moneymanagement.category.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import fu0.CategoryTransactionBinding
import hu0.SpendingTransactionModel
import p11.setOnClickAction
import p21.fadeOut
import p21.gone
import p21.visible
import u01.CurrencyFormatter
import java.util.Locale

class MM3CategoryTransactionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    /**
     * Attached to this view when inflated, so its children exist before any method here touches
     * them.
     */
    private val binding: CategoryTransactionBinding =
        CategoryTransactionBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Null until initialize; the safe calls drop events that arrive before then.
     */
    private var listener: CategoryTransactionListener? = null
    private var adapter: CategoryTransactionAdapter? = null

    private fun setupAdapter(locale: Locale, currencyFormatter: CurrencyFormatter) {
        adapter = CategoryTransactionAdapter(locale, currencyFormatter).apply {
            setTransactionClickListener(object : CategoryTransactionAdapter.TransactionClickListener {
                override fun onTransactionClicked(
                    spendingTransactionModel: SpendingTransactionModel
                ) {
                    listener?.onTransactionClicked(spendingTransactionModel)
                }
            })
        }

        binding.run {
            mm3RvCategoryTransaction.layoutManager = LinearLayoutManager(this@MM3CategoryTransactionView.context)
            mm3RvCategoryTransaction.adapter = adapter
        }
    }

    fun showError() {
        binding.run {
            btnMm3Add!!.fadeOut()
            btnMm3Add.setLoading(false)
            // Set again on each showError; a press puts the button into loading before notifying
            // the listener, and the next showError turns loading off.
            btnMm3Add.setOnClickAction { btnMm3Add.setLoading(true); listener?.onAddClicked() }
            tvMm3NoTransactions.gone()
            clMm3ViewNoSpending.visible()
            lavLoading.gone()
            mm3ErrorMessage.fadeOut()
        }
    }

    fun showLoading() {
        with(binding) {
            lavLoading.visible()
            mm3RvCategoryTransaction.gone()
            clMm3ViewNoSpending.gone()
        }
    }

    private fun showNoSpendingView() {
        binding.run {
            clMm3ViewNoSpending.visible()
        }
    }

    fun showTransactions(spendingList: List<SpendingTransactionModel>?, categoryIcon: Int?) {
        with(binding) {
            clMm3ViewNoSpending.gone()
            // Null and empty lists both take the no-spending branch.
            if (spendingList != null && spendingList.isNotEmpty()) {
                // A null categoryIcon is sent as 0.
                adapter?.submitList(spendingList, categoryIcon ?: 0)
                mm3RvCategoryTransaction.visible()
            } else showNoSpendingView()
            lavLoading.gone()
        }
    }

    fun initialize(
        listener: CategoryTransactionListener,
        locale: Locale,
        currencyFormatter: CurrencyFormatter
    ) {
        this.listener = listener
        setupAdapter(locale, currencyFormatter)
    }

    interface CategoryTransactionListener {
        fun onTransactionClicked(spendingTransactionModel: SpendingTransactionModel)
        fun onAddClicked()
    }

}
