/*
 * A number keypad on a white background: digits 1 to 9, then close (when closeable), 0 and delete. Each press
 * reports its key to the listener.
 */
package io.xyb.libraries.designsystem.lib.view.keypad

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout

class WhiteKeypad @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The declaration order is the grid order. Cut into threes, it gives the rows 1-3, 4-6, 7-9
     * and then Close, 0, Delete, so reordering these constants moves the buttons.
     */
    enum class Key(val label: String) {
        ONE("1"), TWO("2"), THREE("3"), FOUR("4"), FIVE("5"), SIX("6"), SEVEN("7"), EIGHT("8"), NINE("9"),
        CLOSE("Close"), ZERO("0"), DELETE("Delete")
    }

    fun interface OnKeyClickListener {
        fun onKeyClick(key: Key)
    }

    private var listener: OnKeyClickListener? = null
    /**
     * One button per key, made once. Each click reads the listener at the moment of the click, so
     * a listener set later still gets the presses, and presses before any is set are dropped.
     */
    private val buttons = Key.entries.associateWith { key ->
        Button(context).apply {
            text = key.label
            contentDescription = key.label
            setOnClickListener { listener?.onKeyClick(key) }
        }
    }

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        Key.entries.chunked(3).forEach { row ->
            addView(LinearLayout(context).apply {
                // Zero width with equal weights splits each row into three equal columns.
                row.forEach { addView(buttons.getValue(it), LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)) }
            })
        }
        setCloseable(false)
    }

    fun setCloseable(closeable: Boolean) {
        // INVISIBLE rather than GONE keeps the space, so 0 and Delete stay in their columns while
        // close is hidden.
        buttons.getValue(Key.CLOSE).visibility = if (closeable) VISIBLE else INVISIBLE
    }

    fun setOnKeyClickListener(listener: OnKeyClickListener) {
        this.listener = listener
    }
}
