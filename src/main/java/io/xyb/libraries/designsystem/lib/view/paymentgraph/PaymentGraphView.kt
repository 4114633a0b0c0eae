/*
 * Draws a twelve-dot repayment timeline with a progress counter, titles, a marker over the current
 * month and an optional boost callout on the fourth dot. Callers drive everything through
 * updateGraph. It writes the texts, optionally stretches the connecting line, then walks the dots
 * in order, sending each to the current, earlier or upcoming colouring path, and runs the boost
 * step last. The only state kept is the inflated binding and the ordered dot list. Layout changes
 * go through ConstraintSet clones of clPaymentGraph, so the other constraints survive. Attributes
 * are read once, at construction.
 */
package io.xyb.libraries.designsystem.lib.view.paymentgraph

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.imageview.ShapeableImageView
import databinding.PaymentGraphViewBinding
import extensions.color
import extensions.show
import extensions.tintFromAttr
import timber.log.Timber
import resources.ConfirmationSliderIds
import resources.StyleableAttrs
import tokens.ColorRes
import tokens.ThemeColors
import androidx.core.graphics.ColorUtils

class PaymentGraphView @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    private val defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Property initializers run in declaration order before init, so binding exists by the time
     * dots is built and getAttributes runs.
     */
    private val binding = PaymentGraphViewBinding.inflate(LayoutInflater.from(context), this, true)

    // The twelve month dots, in month order
    private val dots = mutableListOf<ShapeableImageView>(
        binding.ivDot1, binding.ivDot2, binding.ivDot3, binding.ivDot4,
        binding.ivDot5, binding.ivDot6, binding.ivDot7, binding.ivDot8,
        binding.ivDot9, binding.ivDot10, binding.ivDot11, binding.ivDot12
    )

    init {
        // Only the showFullGraph attribute is read here; every other visual comes from later
        // updateGraph calls.
        getAttributes()
    }

    /**
     * Stretches the line so its end lines up with the end of the lineLength-th dot, counted from
     * 1, which is why it expects a value from 1 to 12. For example, month 6 with 3 missed gives 3,
     * so the line ends at dots[2]. A length of 1 draws no line and only sets the first dot's
     * background to the default colour.
     */
    private fun setLineLength(lineLength: Int) {
        if (lineLength == 1) {
            binding.ivDot1.setBackgroundColor(
                context.color(ColorRes.colorPaymentGraphDefault),
            )
            binding.vPaymentGraphLine.visibility = View.INVISIBLE
        } else {
            // Cloning copies the current constraints first, so applyTo changes only the line's END
            // connection and keeps the rest of the layout.
            ConstraintSet().apply {
                clone(binding.clPaymentGraph)
                connect(
                    ConfirmationSliderIds.paymentGraphLine,
                    ConstraintSet.END,
                    dots[lineLength - 1]
                        .id,
                    ConstraintSet.END
                )
                applyTo(binding.clPaymentGraph)
            }
            // Visibility is turned on here; the single-dot path hides the line.
            binding.vPaymentGraphLine.visibility = View.VISIBLE
        }
    }

    private fun showFullGraph() {
        binding.gPaymentGraphFull.show()
    }

    /**
     * Passes the accent colour and an alpha that grows with the index through
     * ColorUtils.setAlphaComponent, then combines that result with the default colour through
     * ColorUtils.compositeColors. Worked: index 5 gives 5*3/100*255 =
     * 38.25, truncated to 38, and index 11 gives 84, so the alpha stays well under 255 for all
     * twelve indices.
     */
    private fun getDotColor(index: Int): Int {
        val color1 = context.color(ColorRes.colorPaymentGraphAccent)

        val grayGreen = context.color(ColorRes.colorPaymentGraphDefault)

        // Calculate the alpha value for the first color
        val alpha1 = (index * 3f / 100f * 255).toInt()

        // Create a mixed color from the two colors based on the alpha values
        val color12 = ColorUtils.setAlphaComponent(color1, alpha1)
        return ColorUtils.compositeColors(color12, grayGreen)
    }

    /**
     * Colours a dot that lies before the current month. The missed range is the last
     * missedPayments months ending at currentMonthIndex. With current index 5 and 3 missed it
     * covers indices 3 to 5; indices 3 and 4 arrive here, and index 5 is the current dot, handled
     * by updateCurrentDot. A single missed payment fails the greater-than-one test, so only the
     * current dot turns to the missed colour.
     */
    private fun setDotColor(
        missedPayments: Int,
        dot: ShapeableImageView,
        index: Int,
        currentMonthIndex: Int,
        isNewDesign: Boolean,
    ) {
        // Check if the index is in the range of missed payments
        if (missedPayments > 1 && (currentMonthIndex + 1 - missedPayments <= index && index <= currentMonthIndex)) {
            dot.setBackgroundColor(context.color(ColorRes.colorPaymentGraphMissed))
        } else if (isNewDesign) {
            dot.setBackgroundColor(context.color(ColorRes.colorPaymentGraphDefault))
        } else {
            // Old design only: earlier dots take the index-based colour from getDotColor.
            dot.setBackgroundColor(getDotColor(index))
        }
    }

    /**
     * Colours the current dot and the tvCurrentMonth bubble. Any missed payment, even one, gives
     * both the missed colour and replaces the month number with an exclamation mark. Otherwise the
     * bubble tint follows the same design choice as the dot, and the bubble shows the 1-based
     * month.
     */
    private fun updateCurrentDot(
        numberOfMissedPayments: Int,
        dot: ShapeableImageView,
        index: Int,
        currentRepaymentMonth: Int,
        isNewDesign: Boolean,
    ) {
        if (numberOfMissedPayments > 0) {
            dot.setBackgroundColor(context.color(ColorRes.colorPaymentGraphMissed))
            binding.tvCurrentMonth.background.tintFromAttr(binding.tvCurrentMonth.context, ColorRes.colorPaymentGraphMissed)
            binding.tvCurrentMonth.text = "!"
        } else {
            if (isNewDesign) {
                dot.setBackgroundColor(context.color(ColorRes.colorPaymentGraphDefault))
            } else {
                dot.setBackgroundColor(getDotColor(index))
            }

            if (isNewDesign) {
                binding.tvCurrentMonth.background.tintFromAttr(binding.tvCurrentMonth.context, ColorRes.colorPaymentGraphDefault)
            } else {
                binding.tvCurrentMonth.background.setTint(getDotColor(index))
            }

            // Set the repayment month
            binding.tvCurrentMonth.text = currentRepaymentMonth.toString()
        }
    }

    /**
     * Does anything only when attrs is non-null; otherwise the full-graph group keeps its layout
     * default.
     */
    private fun getAttributes() {
        attrs?.let { nonNullAttrs ->
            val typedArray = context.obtainStyledAttributes(
                nonNullAttrs,
                StyleableAttrs.PaymentGraphView,
                defStyleAttr,
                0
            )
            // The finally block still recycles the typed array when the catch block returns early.
            try {
                val showFullGraph =
                    typedArray.getBoolean(StyleableAttrs.PaymentGraphView_showFullGraph, false)
                if (showFullGraph) {
                    showFullGraph()
                }
            } catch (e: Exception) {
                Timber.tag("PaymentGraphView").e(
                    "There was an error loading attributes.",
                )
                return
            } finally {
                typedArray.recycle()
            }
        }
    }

    /**
     * A null title leaves the previous tvTitle text in place, while a null subTitle clears
     * tvSubtitle.
     */
    private fun setTitles(title: Int?, subTitle: String?) {
        title?.let { binding.tvTitle.setText(it) }
        binding.tvSubtitle.text = subTitle
    }

    private fun setProgressText(
        title: Int?,
        currentRepaymentMonth: Int,
        numberOfMissedPayments: Int,
        totalPayments: Int,
    ) {
        title?.let { binding.tvProgressTitle.setText(it) }
        // Shows payments made out of the total; month 6 with 3 missed and 12 total reads 3/12.
        binding.tvProgress.text = "${currentRepaymentMonth - numberOfMissedPayments}/${totalPayments}"
    }

    /**
     * Highlights the fourth dot, month 4, with a stroke and the boost background. This runs after
     * the dot loop, so its background overrides the upcoming colour the loop gave that dot. Hiding
     * only removes the stroke and leaves the loop's colour in place.
     */
    private fun setBoostTooltip(isShown: Boolean, tooltipText: Int?) {
        tooltipText?.let { binding.tvBoostTooltip.setText(tooltipText) }

        binding.clBoost.visibility = if (isShown) View.VISIBLE else View.GONE
        val dot = dots[3]

        if (isShown) {
            dot.also {
                val defaultStrokeWidthDp = 2f
                // Stroke width is in pixels, so the dp value is scaled by display density; at
                // density 3 it becomes 6px.
                val defaultStrokeWidthPx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    defaultStrokeWidthDp,
                    resources.displayMetrics
                )
                it.strokeWidth = defaultStrokeWidthPx
                it.setStrokeColorResource(ThemeColors.paymentGraphBoostStroke)
                it.setBackgroundColor(context.color(ColorRes.colorPaymentGraphBoost))
            }
        } else {
            // Disable stroke if not shown
            dot.strokeWidth = 0f
        }
    }

    private fun setAfterCurrentRepayment(
        dot: ShapeableImageView,
    ) {
        dot.setBackgroundColor(context.color(ColorRes.colorPaymentGraphUpcoming))
    }

    /**
     * Pinning both START and END of the tip to the same dot centres the tip horizontally over that
     * dot.
     */
    private fun setGraphTipPosition(dot: ShapeableImageView) {
        ConstraintSet().apply {
            clone(binding.clPaymentGraph)
            connect(
                ConfirmationSliderIds.paymentGraphTip,
                ConstraintSet.END,
                dot.id,
                ConstraintSet.END,
            )
            connect(
                ConfirmationSliderIds.paymentGraphTip,
                ConstraintSet.START,
                dot.id,
                ConstraintSet.START,
            )
            applyTo(binding.clPaymentGraph)
        }
    }

    /**
     * Entry point for all graph state; it can be called repeatedly, and each call reapplies texts,
     * line, dot colours and boost state. currentRepaymentMonth is 1-based. A value of 0 makes
     * every dot upcoming and leaves the tip where it was. Values above 12 send every dot to the
     * earlier path and leave the tip and the bubble untouched. totalPayments changes only the
     * counter text; there are always twelve dots.
     */
    fun updateGraph(
        currentRepaymentMonth: Int,
        title1: Int? = null,
        title2: Int? = null,
        subTitle2: String? = null,
        numberOfMissedPayments: Int = 0,
        totalPayments: Int = 12,
        isNewDesign: Boolean,
        showBoostTooltip: Boolean = false,
        boostToolTipText: Int? = null,
    ) {
        // Set Progress Text
        setProgressText(
            title1,
            currentRepaymentMonth,
            numberOfMissedPayments,
            totalPayments,
        )

        // Set Titles
        setTitles(title2, subTitle2)

        // Converts the 1-based month into the dot index matched in the loop below.
        val currentRepaymentMonthIndex = currentRepaymentMonth - 1

        // Only the new design draws the connecting line; the old design uses the index-based dot
        // colours instead.
        if (isNewDesign) {
            setLineLength((currentRepaymentMonth - numberOfMissedPayments).coerceIn(1, dots.size))
        }
        // The current-index branch is tested first; earlier indices then go to setDotColor and all
        // later ones to the upcoming colour.
        dots.forEachIndexed { index, dot ->
            when (index) {
                currentRepaymentMonthIndex -> {
                    setGraphTipPosition(dot)
                    updateCurrentDot(
                        numberOfMissedPayments,
                        dot,
                        index,
                        currentRepaymentMonth,
                        isNewDesign,
                    )
                }

                in 0..<currentRepaymentMonthIndex -> {
                    // Dot color logic for indices less than current
                    setDotColor(
                        numberOfMissedPayments,
                        dot,
                        index,
                        currentRepaymentMonthIndex,
                        isNewDesign,
                    )
                }

                else -> {
                    setAfterCurrentRepayment(dot)
                }
            }
        }

        // The callout is allowed only in months 1 to 3, while the fourth dot is still ahead.
        setBoostTooltip(showBoostTooltip && currentRepaymentMonth < 4, boostToolTipText)
    }
}
