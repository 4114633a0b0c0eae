/*
 * One line of an account header: its label above its value.
 */
package accountviews

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import accounts.AccountHeader

class AccountItemView(context: Context) : LinearLayout(context) {
    private val label = TextView(context)
    private val value = TextView(context)

    init {
        orientation = VERTICAL
        addView(label)
        addView(value)
    }

    fun setData(item: AccountHeader.AccountItem) {
        label.text = item.label
        value.text = item.value
    }
}
