/*
 * Reports which row a SnapHelper holds in the centre of a RecyclerView wheel.
 * WheelHelper.attachScrollHelper attaches the snap helper and registers a WheelScrollHelper as a
 * scroll listener. In NOTIFY_ON_SCROLL mode it checks on every scroll step; otherwise it checks
 * only when scrolling settles. It remembers the last position it reported, so the listener hears
 * each change once; reset clears that memory, so the next check reports even the same row again.
 */
package io.xyb.libraries.contacts.recurring.lastpaymentwheel

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import wheel.WheelSelectionListener

/** Tells the listener which row the snap helper settled in the centre, when the position changes. */
class WheelScrollHelper(
    private val snapHelper: SnapHelper,
    private val mode: NotifyMode,
    private val listener: WheelSelectionListener,
) : RecyclerView.OnScrollListener() {

    enum class NotifyMode { NOTIFY_ON_SCROLL, NOTIFY_ON_SCROLL_STATE_IDLE }

    /**
     * NO_POSITION until the first report, so the first centred row is always reported.
     */
    private var position = RecyclerView.NO_POSITION

    fun reset() {
        position = RecyclerView.NO_POSITION
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (mode == NotifyMode.NOTIFY_ON_SCROLL) notifyIfMoved(recyclerView)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (mode == NotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE && newState == RecyclerView.SCROLL_STATE_IDLE) notifyIfMoved(recyclerView)
    }

    private fun notifyIfMoved(recyclerView: RecyclerView) {
        val manager = recyclerView.layoutManager ?: return
        // Nothing is reported when there is no layout manager or no snap view, such as in an empty
        // list.
        val centre = snapHelper.findSnapView(manager)?.let { manager.getPosition(it) } ?: return
        if (centre != position) {
            position = centre
            listener.onPositionSelected(centre)
        }
    }
}

object WheelHelper {
    fun attachScrollHelper(
        recyclerView: RecyclerView,
        snapHelper: SnapHelper,
        mode: WheelScrollHelper.NotifyMode,
        listener: WheelSelectionListener,
    ): WheelScrollHelper {
        // Returns the registered helper so the caller can call reset later.
        snapHelper.attachToRecyclerView(recyclerView)
        return WheelScrollHelper(snapHelper, mode, listener).also { recyclerView.addOnScrollListener(it) }
    }
}
