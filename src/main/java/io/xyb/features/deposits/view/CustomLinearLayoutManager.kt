/*
 * A LinearLayoutManager that overrides one inherited member so it always returns false.
 */
package io.xyb.features.deposits.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class CustomLinearLayoutManager(
    context: Context,
) : LinearLayoutManager(context) {
    override fun O(): Boolean = false
}
