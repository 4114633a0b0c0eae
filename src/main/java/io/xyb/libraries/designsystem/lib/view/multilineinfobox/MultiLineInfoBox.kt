/*
 * Shows a vertical list of title and value rows framed by two dashed dividers. Construction pads
 * the box, adds the top and bottom dividers, then reads up to three title and info attribute pairs
 * and assigns them to infoPairs. Every assignment to infoPairs rebuilds all rows: old row layouts
 * are removed, and each visible InfoPair becomes a ConstraintLayout holding a title, a value, an
 * info icon and, while loading, a placeholder image over the value. Rows are inserted between the
 * two dividers, so the dividers must exist before the first assignment, which the init order
 * ensures.
 */
package io.xyb.libraries.designsystem.lib.view.multilineinfobox

import android.content.Context
import android.graphics.drawable.VectorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import design.DrawableIds
import design.StyleableAttrs

import util.ColorResolver
import util.dp

import text.style

import theme.CheckBoxStateRes
import theme.RDrawableIds

class MultiLineInfoBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Row containers currently added by populateRows, kept so the next rebuild removes exactly
     * these and leaves the dividers in place.
     */
    private var infoLayouts: List<ConstraintLayout> = emptyList()

    /**
     * Assigning rebuilds every row at once; populateRows works from its argument because the field
     * still holds the old list while the rows are built.
     */
    var infoPairs: List<InfoPair> = emptyList()
        set(value) {
            populateRows(value)
            field = value
        }

    init {
        // The 20dp horizontal padding insets rows and dividers alike; there is no vertical
        // padding.
        setPadding(20.dp.toPixels(context.resources), 0, 20.dp.toPixels(context.resources), 0)
        orientation = VERTICAL
        // Both dividers are added before any row, so the children start as [top divider, bottom
        // divider], which populateRows relies on when it inserts rows at index i + 1.
        addDivider(LinePosition.Top)
        addDivider(LinePosition.Bottom)
        // Runs last because it assigns infoPairs, which needs both dividers already present.
        readAttributes(attrs, defStyleAttr)
    }

    /**
     * Appends a full-width dashed rule 2dp high at 25% opacity. The top rule gets an 8dp gap below
     * it, matching the 8dp bottom margin every row gets, while the bottom rule has no margin.
     */
    private fun addDivider(linePosition: LinePosition) {
        val line = ImageView(context)
        val lineParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            2.dp.toPixels(line.context.resources)
        )
        when (linePosition) {
            LinePosition.Top -> lineParams.setMargins(0, 0, 0, 8.dp.toPixels(line.context.resources))
            LinePosition.Bottom -> lineParams.setMargins(0, 0, 0, 0)
        }
        line.layoutParams = lineParams
        line.alpha = 0.25f
        // The rule is drawn in a software layer, so the dashed drawable is rasterised by the
        // software renderer rather than the hardware one.
        line.setLayerType(LAYER_TYPE_SOFTWARE, null)
        gravity = Gravity.CENTER_HORIZONTAL
        line.setImageDrawable(ContextCompat.getDrawable(line.context, DrawableIds.bg_dashed_rule))
        addView(line)
    }

    /**
     * Always returns a 44x44 ImageView with a fresh id so applyConstraints can reference it. With
     * a null listener the view stays empty and unclickable but still takes its slot after the
     * title.
     */
    private fun createInfoIcon(listener: ClickListener?): ImageView {
        val infoIcon = ImageView(context)
        infoIcon.id = View.generateViewId()
        infoIcon.layoutParams = ConstraintLayout.LayoutParams(44, 44)
        gravity = Gravity.START
        listener?.let { clickListener ->
            ColorResolver.resolve(infoIcon.context, RDrawableIds.ic_info_blue_25_dp)
                .apply {
                    // The resolved drawable must be a VectorDrawable; any other type makes this
                    // cast throw ClassCastException.
                    this as VectorDrawable
                    setBounds(0, 0, 44, 44)
                    infoIcon.setImageDrawable(this)
                    infoIcon.setOnClickListener { dispatchClick(clickListener, it) }
                }
        }
        return infoIcon
    }

    /**
     * Forwards an icon tap to the row's listener; the tapped view is not passed on.
     */
    private fun dispatchClick(listener: ClickListener, view: View) {
        listener.onClick()
    }

    /**
     * Builds one single-line text cell with a generated id, at least 90dp wide, styled with the
     * checkbox text appearance. The truncation side follows the gravity. A START (title) cell
     * drops its end, so "Delivery address" may show as "Delivery add…". Any other gravity (the END
     * value cell) drops its start, keeping the tail of the value visible.
     */
    private fun createTextView(
        text: Spannable,
        gravity: Int
    ): TextView {
        val infoTextView = TextView(context)
        infoTextView.id = View.generateViewId()
        infoTextView.minimumWidth = 90.dp.toPixels(infoTextView.context.resources)
        infoTextView.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        infoTextView.style(CheckBoxStateRes.textAppearance)
        infoTextView.text = text
        infoTextView.gravity = gravity
        infoTextView.isSingleLine = true
        infoTextView.ellipsize =
            if (gravity == Gravity.START) TextUtils.TruncateAt.END else TextUtils.TruncateAt.START

        return infoTextView
    }

    /**
     * Placeholder shown over the value while it loads. Its MATCH_CONSTRAINT size lets
     * applyConstraints stretch it to the value cell's four edges. The 1.3x and 1.1x scale around
     * its centre makes it overhang that cell: a 100x20 px value gets a 130x22 px gradient.
     */
    private fun createLoadingImage(): ImageView {
        val loadingImageView = ImageView(context)
        loadingImageView.id = View.generateViewId()
        loadingImageView.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        )
        loadingImageView.setImageDrawable(ContextCompat.getDrawable(loadingImageView.context, DrawableIds.bg_grey_gradient))
        loadingImageView.scaleX = 1.3f
        loadingImageView.scaleY = 1.1f
        return loadingImageView
    }

    private fun populateRows(infoPairs: List<InfoPair>) {
        // Removes only the previous rows; the two dividers stay, leaving the children as [top,
        // bottom].
        infoLayouts.forEach {
            removeView(it)
        }
        infoLayouts = emptyList()

        // Hidden pairs are dropped before indexing, so i counts visible rows only. For [hidden A,
        // B, C], B goes in at index 1 and C at index 2, giving [top, B, C, bottom].
        infoPairs.filter {
            it.isVisible
        }.forEachIndexed { i, infoPair ->
            val layout = ConstraintLayout(context).apply {
                // Each row is full width and as tall as its tallest child, with an 8dp gap below
                // it.
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 0, 0, 8.dp.toPixels(context.resources))
                }
            }
            val titleTextView = createTextView(infoPair.title, Gravity.START)
            val infoTextView = createTextView(infoPair.info, Gravity.END)
            val infoIconView = createInfoIcon(infoPair.clickListener)

            // The order of adding sets the drawing order, so the loading image, added last, is
            // drawn on top of the value text.
            layout.addView(titleTextView)
            layout.addView(infoTextView)
            layout.addView(infoIconView)

            var loadingImageView: ImageView? = null
            if (infoPair.isLoading) {
                loadingImageView = createLoadingImage()
                layout.addView(loadingImageView)
            }

            // Constraints are applied only after all children are added, since the set refers to
            // them by their generated ids.
            applyConstraints(layout, titleTextView, infoTextView, infoIconView, loadingImageView)
            //+1 accounts for the first line
            addView(layout, i + 1)
            // Recorded so the next assignment to infoPairs can remove this row.
            infoLayouts = infoLayouts + layout
        }
    }

    /**
     * Lays out one row. Title and value form a horizontal chain between the parent edges, and
     * spread-inside pushes the title to the start and the value to the end, with the free space
     * between them. The icon is anchored only on its start, 4dp after the title's end, so it
     * follows the title rather than the value. All three views are centred vertically between the
     * parent's top and bottom.
     */
    private fun applyConstraints(
        layout: ConstraintLayout,
        titleTextView: TextView,
        infoTextView: TextView,
        infoIconView: ImageView,
        loadingImageView: ImageView?,
    ) {
        ConstraintSet().also { constraintSet ->
            constraintSet.clone(constraintSet)

            constraintSet.constrainWidth(titleTextView.id, ConstraintSet.WRAP_CONTENT)
            constraintSet.constrainHeight(titleTextView.id, ConstraintSet.WRAP_CONTENT)
            constraintSet.constrainWidth(infoTextView.id, ConstraintSet.WRAP_CONTENT)
            constraintSet.constrainHeight(infoTextView.id, ConstraintSet.WRAP_CONTENT)
            // Matches the 44x44 layout params set in createInfoIcon.
            constraintSet.constrainWidth(infoIconView.id, 44)
            constraintSet.constrainHeight(infoIconView.id, 44)

            constraintSet.connect(titleTextView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(titleTextView.id, ConstraintSet.END, infoTextView.id, ConstraintSet.START)
            constraintSet.connect(titleTextView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(titleTextView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            // The chain style is set on the chain head, which is the title.
            constraintSet.setHorizontalChainStyle(titleTextView.id, ConstraintSet.CHAIN_SPREAD_INSIDE)

            constraintSet.connect(
                infoIconView.id,
                ConstraintSet.START,
                titleTextView.id,
                ConstraintSet.END,
                4.dp.toPixels(layout.context.resources)
            )
            constraintSet.connect(infoIconView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(infoIconView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

            constraintSet.connect(infoTextView.id, ConstraintSet.START, titleTextView.id, ConstraintSet.END)
            constraintSet.connect(infoTextView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(infoTextView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.connect(infoTextView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

            // When loading, the placeholder is pinned to all four edges of the value cell, so with
            // MATCH_CONSTRAINT it takes exactly that cell's size before scaling.
            loadingImageView?.let { image ->
                constraintSet.connect(image.id, ConstraintSet.START, infoTextView.id, ConstraintSet.START)
                constraintSet.connect(image.id, ConstraintSet.TOP, infoTextView.id, ConstraintSet.TOP)
                constraintSet.connect(image.id, ConstraintSet.END, infoTextView.id, ConstraintSet.END)
                constraintSet.connect(image.id, ConstraintSet.BOTTOM, infoTextView.id, ConstraintSet.BOTTOM)
            }
            constraintSet.applyTo(layout)
        }
    }

    /**
     * Builds at most three rows from the first, second and third title and info attributes. A row
     * is added when either side is non-empty, and a missing side becomes an empty span: setting
     * only secondInfo yields a single row with an empty title. With nothing set, the list is empty
     * and only the dividers show.
     */
    private fun readAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        context.theme
            .obtainStyledAttributes(
                attrs,
                StyleableAttrs.MultiLineInfoBox,
                defStyleAttr, 0
            ).apply {
                val firstTitle = getString(StyleableAttrs.firstTitle)
                val firstInfo = getString(StyleableAttrs.firstInfo)
                val secondTitle = getString(StyleableAttrs.secondTitle)
                val secondInfo = getString(StyleableAttrs.secondInfo)
                val thirdTitle = getString(StyleableAttrs.thirdTitle)
                val thirdInfo = getString(StyleableAttrs.thirdInfo)
                val pairs = mutableListOf<InfoPair>()

                if (!firstTitle.isNullOrEmpty() || !firstInfo.isNullOrEmpty())
                    pairs.add(
                        InfoPair(
                            SpannableString.valueOf(firstTitle.orEmpty()),
                            SpannableString.valueOf(firstInfo.orEmpty()),
                            isVisible = true
                        )
                    )

                if (!secondTitle.isNullOrEmpty() || !secondInfo.isNullOrEmpty())
                    pairs.add(
                        InfoPair(
                            SpannableString.valueOf(secondTitle.orEmpty()),
                            SpannableString.valueOf(secondInfo.orEmpty()),
                            isVisible = true
                        )
                    )

                if (!thirdTitle.isNullOrEmpty() || !thirdInfo.isNullOrEmpty())
                    pairs.add(
                        InfoPair(
                            SpannableString.valueOf(thirdTitle.orEmpty()),
                            SpannableString.valueOf(thirdInfo.orEmpty()),
                            isVisible = true
                        )
                    )

                // Assigns the property, not the backing field, so the rows are built right away.
                infoPairs = pairs
            }
    }

    /**
     * Selects which margin addDivider applies to the rule.
     */
    sealed class LinePosition {
        data object Top : LinePosition()
        data object Bottom : LinePosition()
    }

    /**
     * A fun interface, so a Kotlin lambda can be passed as a row's info icon handler.
     */
    fun interface ClickListener {
        fun onClick()
    }

    /**
     * Data for one row. isVisible false leaves the row out entirely, isLoading covers the value
     * with the placeholder, and a non-null clickListener gives the row a tappable info icon.
     */
    data class InfoPair constructor(
        val title: Spannable,
        val info: Spannable,
        val isLoading: Boolean = false,
        val isVisible: Boolean = true,
        val clickListener: ClickListener? = null
    ) {
        /**
         * Convenience for plain strings. Info defaults to an empty string, so InfoPair("Total")
         * resolves here and makes a row with an empty value.
         */
        constructor(
            title: String,
            info: String = "",
            isLoading: Boolean = false,
            isVisible: Boolean = true,
            clickListener: ClickListener? = null
        ) : this(
            title = SpannableString.valueOf(title),
            info = SpannableString.valueOf(info),
            isLoading = isLoading,
            isVisible = isVisible,
            clickListener = clickListener
        )
    }
}
