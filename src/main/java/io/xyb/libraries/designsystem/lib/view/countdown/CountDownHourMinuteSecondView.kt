/*
 * Shows a countdown to an absolute deadline as hours, minutes and seconds, and tells a listener
 * when the deadline is reached. startCountDown turns the deadline into a remaining duration and
 * starts a TickTimer. Every second, the TickTimer rewrites the countdown text through
 * formatMillis. The listener and the current timer live on the view, and the nested timer reads
 * both of them. cancelTimer stops only the timer most recently stored.
 */
package io.xyb.libraries.designsystem.lib.view.countdown

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import designresources.ConfirmationSliderIds
import designresources.ConfirmationSliderLayoutRes
import java.util.concurrent.TimeUnit

class CountDownHourMinuteSecondView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var listener: FinishListener? = null
    private var timer: CountDownTimer? = null

    init {
        inflate(context, ConfirmationSliderLayoutRes.viewCountDownHourMinuteSecond, this)
    }

    /**
     * Calls onCountDownFinished of [FinishListener] when millis is expired and set text
     */
    fun startCountDown(listener: FinishListener, leftTime: Long) {
        this.listener = listener
        // leftTime is a wall-clock deadline in epoch millis, not a duration. A deadline 5000 ms
        // ahead gives a 5000 ms timer. A deadline already past clamps to 0, so the timer finishes
        // at once and the listener fires.
        startTimer(maxOf(leftTime - System.currentTimeMillis(), 0))
    }

    fun cancelTimer() {
        timer?.cancel()
    }

    private fun startTimer(counterTime: Long) {
        timer?.cancel()
        timer = TickTimer(counterTime, this).apply {
            start()
        }
    }

    /**
     * Each field takes the total in its own unit and subtracts what the larger unit already
     * covers. For example, 3,725,000 ms gives 1 hour, then 62 − 60 = 2 minutes, then 3725 − 3720 =
     * 5 seconds, which formats as "01:02:05". Hours never wrap, so 100 hours or more print with
     * more than two digits.
     */
    private fun formatMillis(millis: Long): String {
        return String.format(
            "%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(millis),
            TimeUnit.MILLISECONDS.toMinutes(millis) -
                    TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millis)),
            TimeUnit.MILLISECONDS.toSeconds(millis) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))
        )
    }

    interface FinishListener {
        fun onCountDownFinished()
    }

    private class TickTimer constructor(
        millisInFuture: Long,
        private val view: CountDownHourMinuteSecondView,
    ) : CountDownTimer(millisInFuture, 1000) {

        override fun onTick(millisUntilFinished: Long) {
            // The text view is looked up again on every tick. The safe call skips the update if
            // the id is not found.
            view.findViewById<TextView>(ConfirmationSliderIds.countDownText)
                ?.text = view.formatMillis(millisUntilFinished)
        }

        override fun onFinish() {
            // The listener is read from the view at finish time, so the latest listener passed to
            // startCountDown is the one notified.
            view.listener?.onCountDownFinished()
            view.timer?.cancel()
        }
    }
}
