/*
 * Builds CoordinatorLayoutWithHomeToolbar under the app theme and lays it out at a fixed
 * 1080×1920. It then collapses the AppBarLayout without animation and checks which balance views
 * are visible and that the collapse callback last reported true.
 */
package io.xyb.features.home.views

import android.view.ContextThemeWrapper
import android.view.View
import com.google.android.material.appbar.AppBarLayout
import io.xyb.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Collapsing the header swaps the large balance for the toolbar's small one and reports the collapse. */
@RunWith(RobolectricTestRunner::class)
class CoordinatorLayoutWithHomeToolbarTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Xyb)

    /**
     * A detached view gets no layout pass of its own; each call runs a measure and layout at
     * 1080×1920 with exact specs.
     */
    private fun View.layoutOnScreen() {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun collapsingShowsTheSmallBalance() {
        val view = CoordinatorLayoutWithHomeToolbar(context)
        val collapsed = mutableListOf<Boolean>()
        view.onToolbarCollapsed = { collapsed += it }
        view.setBalance("€10.00")
        view.layoutOnScreen()
        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.ptv_balance).visibility)

        // The second argument turns the animation off. The layout pass after it lets the collapsed
        // offset take effect before visibility is read.
        view.requireViewById<AppBarLayout>(R.id.app_bar_layout).setExpanded(false, false)
        view.layoutOnScreen()

        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.tb_toolbar).visibility)
        assertEquals(View.VISIBLE, view.requireViewById<View>(R.id.fl_small_balance_container).visibility)
        assertEquals(View.GONE, view.requireViewById<View>(R.id.ptv_balance).visibility)
        // Only the last report is checked, since earlier layout passes may also have reported.
        assertEquals(true, collapsed.last())
    }
}
