/*
 * Checks the category transaction view under Robolectric. The test initializes the view with a
 * listener, a locale and a formatter, then calls showLoading and then showTransactions. It then
 * measures and lays out the view so the RecyclerView creates its rows, and finally reads the row
 * texts and clicks one row. The listener appends each clicked model to a list that the assertions
 * read.
 */
package io.xyb.features.moneymanagement

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import hu0.SpendingTransactionModel
import io.xyb.R
import io.xyb.features.moneymanagement.category.views.MM3CategoryTransactionView
import java.math.BigDecimal
import java.util.Date
import java.util.Locale
import l10.ViewAction
import n20.PaymentEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import u01.CurrencyFormatter

/** A category's spending transactions: one row each, with name and amount, and a row click reports its transaction. */
@RunWith(RobolectricTestRunner::class)
class MM3CategoryTransactionViewTest {
    /**
     * Wraps the application in the app theme, so views inflated from this context resolve that
     * theme's attributes.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Xyb)

    /**
     * Only the name, amount and id vary; every transaction gets the epoch date, the first spending
     * category and the same fixed flags, so rows differ only in what the test checks.
     */
    private fun transaction(id: Long, name: String, amount: String) = ViewAction(
        name, null, null, Date(0), PaymentEntity.SpendingCategory.entries.first(), BigDecimal(amount), "CARD", id,
        ViewAction.ShowError.UNKNOWN, ViewAction.ShowLoading.UNKNOWN,
    )

    @Test
    fun listsTheCategorysTransactionsAndReportsTheClickedOne() {
        val clicked = mutableListOf<SpendingTransactionModel>()
        val view = MM3CategoryTransactionView(context)
        view.initialize(object : MM3CategoryTransactionView.CategoryTransactionListener {
            override fun onTransactionClicked(spendingTransactionModel: SpendingTransactionModel) {
                clicked += spendingTransactionModel
            }

            override fun onAddClicked() {}
        }, Locale.UK, CurrencyFormatter())
        // Loading is shown first, so the later GONE check proves that showTransactions hides the
        // loading view again.
        view.showLoading()
        val coffee = transaction(1, "Coffee shop", "3.20")
        view.showTransactions(listOf(coffee, transaction(2, "Grocer", "41.05")), R.drawable.ic_atm_16dp)
        // Without an exact measure and layout the RecyclerView attaches no children, and
        // childCount would be 0; 1080 by 1920 leaves room for both rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)

        val list = view.requireViewById<RecyclerView>(R.id.mm3_rv_category_transaction)
        assertEquals(View.VISIBLE, list.visibility)
        assertEquals(View.GONE, view.requireViewById<View>(R.id.lav_loading).visibility)
        assertEquals(2, list.childCount)
        val first = list.getChildAt(0)
        assertEquals("Coffee shop", first.requireViewById<TextView>(R.id.tv_name).text.toString())
        // The expected amount is the plain "3.20", with no currency symbol added.
        assertEquals("3.20", first.requireViewById<TextView>(R.id.tv_amount).text.toString())
        assertEquals("Grocer", list.getChildAt(1).requireViewById<TextView>(R.id.tv_name).text.toString())
        first.performClick()
        // Only the first row was clicked, so the list holds exactly that one model, compared by
        // equality with the built transaction.
        assertEquals(listOf(coffee), clicked)
    }
}
