/*
 * Checks that ShimmerContainerView ties its shimmer animation to window attachment. Each test adds
 * the view to a real activity's content root, removes it, and sometimes adds it again. Between
 * those steps the test reads the view's private animator field.
 */
package com.belretec.messenger

import android.animation.ValueAnimator
import android.app.Activity
import android.view.ViewGroup
import com.belretec.messenger.ui.customview.shimmer.ShimmerContainerView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The shimmer runs while the view is in a window and stops when it leaves. */
@RunWith(RobolectricTestRunner::class)
class ShimmerContainerViewTest {
    /**
     * The activity is fully set up so that the content root belongs to a live window. Adding a
     * child to that root attaches it.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val root = activity.requireViewById<ViewGroup>(android.R.id.content)
    /**
     * An empty attribute set builds the view with default styling, so the test does not depend on
     * XML attributes.
     */
    private val shimmer = ShimmerContainerView(activity, Robolectric.buildAttributeSet().build())

    /**
     * Reads the private shimmerAnimator field by reflection. The result is null until the view has
     * created its animator.
     */
    private fun animator() = ShimmerContainerView::class.java.getDeclaredField("shimmerAnimator")
        .apply { isAccessible = true }.get(shimmer) as ValueAnimator?

    @Test
    fun `detaching the view stops its shimmer`() {
        root.addView(shimmer)
        // The `!!` makes the test fail right away if attaching did not create an animator.
        val animator = animator()!!
        assertTrue(animator.isRunning)
        root.removeView(shimmer)
        assertFalse(animator.isRunning)
    }

    @Test
    fun `a view attached again shimmers again`() {
        root.addView(shimmer)
        root.removeView(shimmer)
        root.addView(shimmer)
        // The field is read again instead of reusing an earlier instance, so the check passes
        // whether re-attaching restarts the old animator or creates a new one.
        assertTrue(animator()?.isRunning == true)
    }
}
