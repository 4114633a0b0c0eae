/*
 * Supplies the rows of a snapping selection wheel. The rows are built once at construction: an
 * empty row, the given string resources, the dates state.dates returns for DATES, then another
 * empty row. Later changes to state do not reach the rows. Every row is a centred TextView 48dp
 * high, and it shows exactly what getFormattedText returns, so callers can read a row's label by
 * its position.
 */
package io.xyb.libraries.contacts.recurring.lastpaymentwheel

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Date
import wheel.WheelState

/**
 * The wheel's rows: an empty row at each end so that every real row can reach the centre, the
 * given texts, then the payment dates of the state.
 */
class WheelAdapter(
    context: Context,
    private val dateFormat: SimpleDateFormat,
    state: WheelState,
    texts: List<Int>,
) : RecyclerView.Adapter<WheelAdapter.Holder>() {

    sealed class Item {
        object Empty : Item()
        data class TextItem(val text: String) : Item()
        data class DateItem(val date: Date) : Item()
    }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    /**
     * Position 0 and the last position are always Empty. With two texts, positions 1 and 2 hold
     * the texts and the dates start at 3.
     */
    private val items: List<Item> = listOf(Item.Empty) + texts.map { Item.TextItem(context.getString(it)) } +
        state.dates(DATES).map { Item.DateItem(it) } + Item.Empty

    fun getItem(position: Int): Item = items[position]

    fun getFormattedText(position: Int): String = when (val item = items[position]) {
        is Item.TextItem -> item.text
        is Item.DateItem -> dateFormat.format(item.date)
        // Empty rows show as empty strings.
        Item.Empty -> ""
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(parent.context).apply {
        // 48dp in pixels, for example 144 px at density 3.0.
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (48 * resources.displayMetrics.density).toInt())
        gravity = Gravity.CENTER
        textSize = 18f
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = getFormattedText(position)
    }

    private companion object {
        const val DATES = 60
    }
}
