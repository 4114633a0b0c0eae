/*
 * An EpoxyRecyclerView with the same constructors that differs only by the overridden flag;
 * @JvmOverloads keeps inflation from XML working.
 */
package io.xyb.libraries.designsystem.lib.epoxy

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.EpoxyRecyclerView

class EpoxyRecyclerViewOwnViewPool @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : EpoxyRecyclerView(context, attrs, defStyleAttr) {

    // Returning false keeps this view on its own view pool
    override fun shouldShareViewPoolAcrossContext(): Boolean = false

}
