/*
 * A LinearLayoutManager that never scrolls vertically.
 */
package io.xyb.features.deposits.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class CustomLinearLayoutManager(
    context: Context,
) : LinearLayoutManager(context) {
    override fun canScrollVertically(): Boolean = false
}
