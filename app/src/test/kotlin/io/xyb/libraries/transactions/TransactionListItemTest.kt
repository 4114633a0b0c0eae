/*
 * Binds TransactionListItem to PaymentModel rows that differ only in type, direction and status.
 * It checks the signed amount, the status label, text colours, the dimming of pending card
 * deposits, the remote icon's loading placeholder and click reporting. bind wraps each payment in
 * a TransactionModel with EUR and an "HH:mm" date pattern, passes true as the last argument, and
 * records every id given to the click callback.
 */
package io.xyb.libraries.transactions

import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import io.xyb.R
import io.xyb.libraries.transactions.expanded.PaymentModel
import io.xyb.libraries.transactions.expanded.TransactionModel
import io.xyb.libraries.transactions.list.TransactionListItem
import java.math.BigDecimal
import java.util.Date
import n20.PaymentEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import u01.CurrencyFormatter

/** A transaction row: signed amount, status text and colours, dimmed pending top-ups, clicks. */
@RunWith(RobolectricTestRunner::class)
class TransactionListItemTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Xyb)

    /**
     * Every payment has id 7, amount 12.50, epoch dates and payee Ann. Only the three arguments
     * vary, so each assertion depends on those alone.
     */
    private fun payment(type: PaymentEntity.PaymentType, direction: PaymentEntity.Direction, status: PaymentEntity.PaymentStatus) =
        PaymentModel(
            7L, type, direction, BigDecimal("12.50"), null, Date(0), Date(0), status, "Ann", null, null, null, null,
            BigDecimal.ZERO, 0, null, null, null, null, null, null, null,
        )

    /**
     * A new row per call. The last test shows that binding with false as the fourth argument stops
     * click reporting.
     */
    private fun bind(payment: PaymentModel, clicks: MutableList<Long> = mutableListOf()) = TransactionListItem(context).apply {
        bindTransaction(TransactionModel("Ann", payment, currency = "EUR", datePattern = "HH:mm"), CurrencyFormatter(), { clicks += it }, true)
    }

    private fun View.text(id: Int) = requireViewById<TextView>(id)

    @Test
    fun outgoingPendingShowsMinusAndPendingColoursIncomingFailedShowsFailed() {
        val pendingColor = context.getColor(R.color.transaction_pending)
        val clicks = mutableListOf<Long>()
        val out = bind(payment(PaymentEntity.PaymentType.LOCAL, PaymentEntity.Direction.OUT, PaymentEntity.PaymentStatus.PENDING), clicks)
        // Outgoing and pending gives a minus sign, a visible "Pending" label, and the pending
        // colour on both the amount and the time. A click then reports id 7.
        assertEquals("-€12.50", out.text(R.id.tv_amount).text.toString())
        assertEquals("Pending", out.text(R.id.tv_payment_status).text.toString())
        assertEquals(View.VISIBLE, out.text(R.id.tv_payment_status).visibility)
        assertEquals(pendingColor, out.text(R.id.tv_amount).currentTextColor)
        assertEquals(pendingColor, out.text(R.id.tv_time).currentTextColor)
        out.performClick()
        assertEquals(listOf(7L), clicks)

        val incoming = bind(payment(PaymentEntity.PaymentType.LOCAL, PaymentEntity.Direction.IN, PaymentEntity.PaymentStatus.FAILED))
        // Incoming and failed gives no sign, the "Failed" label and the incoming colour, not the
        // pending one.
        assertEquals("€12.50", incoming.text(R.id.tv_amount).text.toString())
        assertEquals("Failed", incoming.text(R.id.tv_payment_status).text.toString())
        assertEquals(context.getColor(R.color.transaction_incoming), incoming.text(R.id.tv_amount).currentTextColor)

        val done = bind(payment(PaymentEntity.PaymentType.LOCAL, PaymentEntity.Direction.OUT, PaymentEntity.PaymentStatus.UNKNOWN))
        // UNKNOWN status hides the label and falls back to the outgoing colour.
        assertEquals(View.GONE, done.text(R.id.tv_payment_status).visibility)
        assertEquals(context.getColor(R.color.transaction_outgoing), done.text(R.id.tv_amount).currentTextColor)
    }

    @Test
    fun onlyAPendingTopUpIsDimmed() {
        val topUp = bind(payment(PaymentEntity.PaymentType.CARD_DEPOSIT, PaymentEntity.Direction.IN, PaymentEntity.PaymentStatus.PENDING))
        // A pending CARD_DEPOSIT is drawn at alpha 0.35, while a pending LOCAL transfer stays at
        // full alpha.
        assertEquals(0.35f, topUp.text(R.id.tv_amount).alpha)
        val transfer = bind(payment(PaymentEntity.PaymentType.LOCAL, PaymentEntity.Direction.IN, PaymentEntity.PaymentStatus.PENDING))
        assertEquals(1f, transfer.text(R.id.tv_amount).alpha)
    }

    @Test
    fun rebindingWhileARemoteIconLoadsHidesTheLoadingAnimation() {
        val card = payment(PaymentEntity.PaymentType.CARD_LOCAL_PAYMENT, PaymentEntity.Direction.OUT, PaymentEntity.PaymentStatus.UNKNOWN)
        val row = TransactionListItem(context).apply {
            // A categoryIconUrl makes the row show the lottie placeholder while the icon loads.
            bindTransaction(TransactionModel("Ann", card, currency = "EUR", categoryIconUrl = "https://icons.test/food.png", datePattern = "HH:mm"), CurrencyFormatter(), {}, true)
        }
        val loading = row.requireViewById<View>(R.id.lottie_placeholder)
        assertEquals(View.VISIBLE, loading.visibility)
        row.bindTransaction(TransactionModel("Ann", payment(PaymentEntity.PaymentType.LOCAL, PaymentEntity.Direction.OUT, PaymentEntity.PaymentStatus.UNKNOWN), currency = "EUR", datePattern = "HH:mm"), CurrencyFormatter(), {}, true)
        // The rebind has no URL. After the looper runs, the placeholder must be gone even though
        // the first load never finished.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, loading.visibility)
    }

    @Test
    fun aRowBoundAgainAsNotClickableNoLongerReportsTheOldPayment() {
        val clicks = mutableListOf<Long>()
        val row = bind(payment(PaymentEntity.PaymentType.LOCAL, PaymentEntity.Direction.OUT, PaymentEntity.PaymentStatus.UNKNOWN), clicks)
        // Rebound with false, the row reports no click at all, not even the old id 7.
        row.bindTransaction(TransactionModel("Bob", payment(PaymentEntity.PaymentType.LOCAL, PaymentEntity.Direction.IN, PaymentEntity.PaymentStatus.UNKNOWN), currency = "EUR", datePattern = "HH:mm"), CurrencyFormatter(), { clicks += it }, false)
        row.performClick()
        assertEquals(emptyList<Long>(), clicks)
    }
}
