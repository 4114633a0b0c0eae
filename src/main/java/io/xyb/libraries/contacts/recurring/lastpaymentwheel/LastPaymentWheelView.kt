/*
 * Shows a vertical wheel of candidate last-payment dates and reports the user's pick. The init
 * block builds a WheelAdapter for a monthly interval from today, then wires the RecyclerView to
 * WheelLinearLayoutManager and a scroll helper. When the helper reports a position, the view looks
 * up that adapter item and forwards its date and formatted text to listener. updateWheel swaps in
 * a fresh adapter built the same way.
 */
package io.xyb.libraries.contacts.recurring.lastpaymentwheel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearSnapHelper
import databinding.LastPaymentWheelBinding
import wheel.IntervalFormats
import wheel.WheelSelectionListener
import wheel.WheelState
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import resources.StringRes
import payment.PaymentFrequency

/** Wheel view that renders the date selection for the recurring payment flow */
class LastPaymentWheelView
constructor(
    context: Context,
    attrs: AttributeSet,
) : ConstraintLayout(context, attrs) {

  /**
   * Defines the basic interface of a callback that will be triggered whenever a new item is
   * selected by the user.
   */
  interface OnWheelSelectedListener {
    /**
     * Will be triggered whenever an item is selected by the user.
     *
     * @param position Index of the selected item.
     * @param value Formatted string of the selected item.
     */
    fun onSelected(position: Int, date: Date?, value: String)
  }

  private val binding = LastPaymentWheelBinding.inflate(LayoutInflater.from(context), this, true)

  private lateinit var adapter: WheelAdapter
  private var scrollHelper: WheelScrollHelper? = null
  // Starts at 1 and is overwritten each time the scroll helper reports a position.
  private var selectedPosition = 1

  /** Optional [OnWheelSelectedListener]. */
  var listener: OnWheelSelectedListener? = null

  init {
    val interval = PaymentFrequency.MONTHLY
    setUpAdapter(interval, Date(), IntervalFormats.getValue(interval))
    setUpRecyclerView()
  }

  // Adds one unit of the interval; Calendar.add clamps the day, so MONTHLY from 31 January gives
  // the last day of February. Any other frequency, such as ONCE, returns startDate unchanged.
  private fun computeNextDate(startDate: Date, interval: PaymentFrequency): Date {
    val cal = Calendar.getInstance()
    cal.time = startDate
    when (interval) {
      PaymentFrequency.DAILY -> cal.add(Calendar.DAY_OF_YEAR, 1)
      PaymentFrequency.WEEKLY -> cal.add(Calendar.WEEK_OF_YEAR, 1)
      PaymentFrequency.MONTHLY -> cal.add(Calendar.MONTH, 1)
      PaymentFrequency.YEARLY -> cal.add(Calendar.YEAR, 1)
      else -> {}
    }
    return cal.time
  }

  // Only replaces the adapter field; the wheel state starts at the date one interval after
  // startDate, and dates are formatted with the default locale.
  private fun setUpAdapter(interval: PaymentFrequency, startDate: Date, dateFormat: String) {
    val nextDate = computeNextDate(startDate, interval)
    adapter =
        WheelAdapter(
            context,
            SimpleDateFormat(dateFormat, Locale.getDefault()),
            WheelState(interval, nextDate),
            listOf(StringRes.never_text)
        )
  }

  private fun setUpRecyclerView() {
    with(binding.rvIntervalDate) {
      setHasFixedSize(true)
      // Use the wheel LayoutManager
      layoutManager = WheelLinearLayoutManager(context)
      // Use the adapter
      adapter = this@LastPaymentWheelView.adapter
      // Hide scrollbars
      setVerticalScrollBarEnabled(false)
    }
    scrollHelper =
        WheelHelper.attachScrollHelper(
            binding.rvIntervalDate,
            LinearSnapHelper(),
            WheelScrollHelper.NotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE,
            object : WheelSelectionListener {
              // The adapter is read from the view's field at call time, so after updateWheel the
              // lookup uses the new adapter.
              override fun onPositionSelected(position: Int) {
                selectedPosition = position
                listener?.onSelected(
                    selectedPosition,
                    (adapter.getItem(selectedPosition) as? WheelAdapter.Item.DateItem)?.date,
                    adapter.getFormattedText(selectedPosition)
                )
              }
            }
        )
  }

  /**
   * Public method to replace attributes of the internal adapter.
   *
   * @param startDate The Date where the cycle will start.
   */
  fun updateWheel(interval: PaymentFrequency, startDate: Date, dateFormat: String) {
    // setUpAdapter only replaces the field, so the RecyclerView must be handed the new instance,
    // and the helper is reset after it is attached.
    setUpAdapter(interval, startDate, dateFormat)
    binding.rvIntervalDate.adapter = adapter
    scrollHelper?.reset()
  }

  // The position is reduced by one before it is passed on, so 5 becomes 4.
  fun setSelection(endDateSelectedPosition: Int) {
    binding.rvIntervalDate.scrollToPosition(endDateSelectedPosition - 1)
  }
}
