/*
 * Provides an AppCompat toolbar that inflates its own layout with a title, subtitle, link button,
 * menu icon, guideline and two progress bars. It overrides the title and subtitle getters and
 * setters so text goes to those views instead of the superclass's. The init block reads the styled
 * attributes in a set order, then may register the toolbar as the activity's support action bar.
 * The shared tintColor resource id colors the navigation icon, the menu icon and the link, and
 * setTint reapplies it. updateLinkPosition keeps a guideline clear of the end-side controls, and
 * runs again whenever the link or menu icon changes.
 */
package io.xyb.libraries.designsystem.lib.view.toolbar

import android.animation.ObjectAnimator
import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.TintTypedArray
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import designres.ConfirmationSliderIds
import designres.ConfirmationSliderLayoutRes
import designres.DimenRes
import designres.DrawableIds
import designres.StyleableAttrs
import drawableres.DrawableResolver
import androidx.core.graphics.drawable.WrappedDrawable
import io.xyb.libraries.designsystem.lib.view.button.LinkButton
import styles.DefaultStyles
import textext.TextViewStyler
import themeres.CheckBoxStateRes
import themeres.ColorRes
import themeres.ColorRes2
import viewext.ColorResolver
import viewext.DimensionFactory
import viewext.ViewTintUtils

/**
 * The default style attribute is DefaultStyles.toolbarStyle, so a toolbar inflated without a style
 * still gets the themed style.
 */
class Toolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DefaultStyles.toolbarStyle
) : androidx.appcompat.widget.Toolbar(context, attrs, defStyleAttr) {

    /**
     * Read once in pixels and subtracted when placing the guideline in updateLinkPosition.
     */
    private val defaultPadding: Int = resources.getDimensionPixelOffset(DimenRes.toolbarPadding)

    // Attributes
    private var tintColor: Int = 0

    // Views
    private var contentLayout: ConstraintLayout? = null
    /**
     * These view fields stay null until the init block assigns them, so every access below goes
     * through a null-safe call.
     */
    private var titleView: TextView? = null
    private var subtitleView: TextView? = null
    private var actionButton: LinkButton? = null
    private var guideline: Guideline? = null
    private var centerProgress: ProgressBar? = null
    private var bottomProgress: ProgressBar? = null
    private var menuIconView: ImageView? = null
    private var barrier: Barrier? = null

    init {
        // The layout must be inflated into this toolbar before the findViewById lookups that
        // follow.
        inflate(context, ConfirmationSliderLayoutRes.viewToolbar, this)

        // Views

        contentLayout = findViewById(ConfirmationSliderIds.toolbarContent)
        titleView = findViewById(ConfirmationSliderIds.toolbarTitle)
        subtitleView = findViewById(ConfirmationSliderIds.toolbarSubtitle)
        actionButton = findViewById(ConfirmationSliderIds.toolbarLink)
        guideline = findViewById(ConfirmationSliderIds.toolbarGuideline)
        centerProgress = findViewById(ConfirmationSliderIds.toolbarCenterProgress)
        bottomProgress = findViewById(ConfirmationSliderIds.toolbarBottomProgress)
        menuIconView = findViewById(ConfirmationSliderIds.toolbarMenuIcon)
        barrier = findViewById(ConfirmationSliderIds.toolbarBarrier)

        // Attributes

        TintTypedArray.obtainStyledAttributes(context, attrs, StyleableAttrs.Toolbar, defStyleAttr, 0)
            .apply {
                // Assigning title calls the overridden setTitle, which writes titleView and hides
                // centerProgress.
                getText(StyleableAttrs.Toolbar_title)?.let {
                    title = it
                }

                val titleTextAppearance = getResourceId(StyleableAttrs.Toolbar_titleTextAppearance, 0)
                if (titleTextAppearance != 0) {
                    titleView?.let {
                        TextViewCompat.setTextAppearance(it, titleTextAppearance)
                    }
                }

                getText(StyleableAttrs.Toolbar_subtitle)?.let {
                    subtitle = it
                }

                val subtitleTextAppearance = getResourceId(StyleableAttrs.Toolbar_subtitleTextAppearance, 0)
                if (subtitleTextAppearance != 0) {
                    subtitleView?.let {
                        TextViewCompat.setTextAppearance(it, subtitleTextAppearance)
                    }
                }

                getText(StyleableAttrs.Toolbar_linkText)?.let {
                    // setLink applies its default link text appearance. The linkTextAppearance
                    // attribute read below is applied afterwards, so it overrides that default.
                    setLink(it, getResourceId(StyleableAttrs.Toolbar_linkIcon, 0))
                }

                val linkTextAppearance = getResourceId(StyleableAttrs.Toolbar_linkTextAppearance, 0)

                if (linkTextAppearance != 0) {
                    actionButton?.let {
                        TextViewCompat.setTextAppearance(it, linkTextAppearance)
                    }
                }

                // tintColor holds a resource id, not a color value. An id that ColorResolver does
                // not accept as a color is replaced by ColorRes.defaultTint.
                tintColor = getResourceId(StyleableAttrs.Toolbar_tint, 0)

                if (!ColorResolver.isColor(context, tintColor)) {
                    tintColor = ColorRes.defaultTint
                }

                // Navigation icon
                val navigationIcon = this.getResourceId(StyleableAttrs.Toolbar_navigationIcon, 0)
                if (navigationIcon != 0) {
                    // This runs after tintColor is resolved, so the overridden setNavigationIcon
                    // tints the icon with the final tint.
                    setNavigationIcon(navigationIcon)
                }

                // Menu icon
                val menuIcon = this.getResourceId(StyleableAttrs.Toolbar_menuIcon, 0)

                if (menuIcon != 0) {
                    // setMenuIcon passes the drawable on with tintColor as its default tint, so
                    // this too depends on tintColor being set first.
                    setMenuIcon(menuIcon)
                }

                // Applied after the title and subtitle. A true centerProgress hides both text
                // views, and a true bottomProgress hides the subtitle, even when those texts came
                // from XML.
                setCenterProgressVisible(getBoolean(StyleableAttrs.Toolbar_centerProgress, false))
                setBottomProgressVisible(getBoolean(StyleableAttrs.Toolbar_bottomProgress, false))

                // During init the toolbar is not laid out yet, so this call defers the guideline
                // placement to the first layout.
                updateLinkPosition()

                // Defaults to true. Only one ContextWrapper level is unwrapped, so a wrapper
                // directly around an AppCompatActivity is found but deeper nesting is not.
                if (getBoolean(StyleableAttrs.Toolbar_supportActionBar, true)) {
                    if (context is ContextWrapper) {
                        val baseContext: Context =
                            (context as ContextWrapper).baseContext
                        if (baseContext is AppCompatActivity) {
                            baseContext.setSupportActionBar(this@Toolbar)
                        }
                    }
                    // AppCompatActivity is itself a ContextWrapper, so the case where the activity
                    // is passed directly is handled here, not by the unwrap above.
                    if (context is AppCompatActivity) {
                        context.setSupportActionBar(this@Toolbar)
                    }
                }
            }
    }

    // Icons
    private var savedNavigationIcon: Drawable? = null

    /**
     * Sets the guideline's end offset to the space to the right of the barrier, minus
     * defaultPadding. Before layout, or while a layout is pending, widths are not final, so the
     * work waits for the next layout pass.
     */
    private fun updateLinkPosition() {
        if (!isLaidOut || isLayoutRequested) {
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int,
                    oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // The listener removes itself first, so it runs for one layout only. v is this
                    // toolbar, because the listener was added to it.
                    v?.removeOnLayoutChangeListener(this)

                    contentLayout?.let {
                        val constraintSet = ConstraintSet()
                        with(constraintSet) {
                            clone(it)
                            guideline?.let {
                                // For example, a content width of 1080 px with barrier.right at
                                // 840 px and defaultPadding 48 px gives a guideline 192 px from
                                // the end. A missing barrier counts as 0.
                                setGuidelineEnd(
                                    it.id,
                                    contentLayout?.width!! - (barrier?.right
                                        ?: 0) - defaultPadding
                                )
                            }
                            applyTo(it)
                        }
                    }
                }
            })
        } else {
            contentLayout?.let {
                val constraintSet = ConstraintSet()

                with(constraintSet) {
                    clone(it)
                    guideline?.let { line ->

                        val endPoint = guideline?.let {
                            contentLayout?.width!! - (barrier?.right ?: 0) - defaultPadding
                        } ?: 0

                        setGuidelineEnd(line.id, endPoint)
                    }
                    applyTo(it)
                }
            }
        }
    }

    /**
     * Visibility of the overflow menu icon
     * @return True if the menu icon is visible and clickable
     */
    fun isMenuIconVisible(): Boolean {
        // Both conditions must hold. The icon becomes clickable once setMenuIconClickListener
        // attaches a listener.
        return menuIconView?.visibility == View.VISIBLE && menuIconView?.isClickable == true
    }

    /**
     * Sets the link text, icon and appearance
     *
     * @param linkText the text
     * @param icon the drawable resource id shown at the end of the link
     * @param iconTintColorSelector the icon tint
     * @param linkTextAppearance the text appearance style
     */
    fun setLink(
        linkText: CharSequence? = null,
        @DrawableRes icon: Int = 0,
        iconTintColorSelector: Int? = null,
        @StyleRes linkTextAppearance: Int? = CheckBoxStateRes.linkTextAppearance
    ) {
        // The text appearance is applied before the text and icon. Passing null for
        // linkTextAppearance keeps the current appearance.
        actionButton?.let { button ->
            linkTextAppearance?.let {
                TextViewCompat.setTextAppearance(button, it)
            }

            linkText?.let {
                // A null linkText keeps the button's existing text.
                button.text = it
            }

            if (icon != 0) {
                // The drawable is tinted with iconTintColorSelector when given, otherwise with
                // ColorRes2.linkIconTint. It is placed at the end with 4 dp of padding.
                val chevron = ContextCompat.getDrawable(button.context, icon)?.apply {
                    ViewTintUtils.tintDrawableWithColor(
                        this,
                        button.context,
                        iconTintColorSelector ?: ColorRes2.linkIconTint
                    )
                }
                button.setCompoundDrawablesWithIntrinsicBounds(null, null, chevron, null)
                button.compoundDrawablePadding = DimensionFactory.dp(4).toPx(button.resources)
            }

            // Every call makes the link visible, even when no text or icon was given.
            button.visibility = View.VISIBLE
        }

        // The link's width may have changed, so the guideline is placed again.
        updateLinkPosition()
    }

    /**
     * Sets the menu icon drawable and tint
     *
     * @param icon the drawable
     * @param tintColor the tint, the toolbar tint is used as default value
     */
    fun setMenuIconDrawable(
        icon: Drawable?,
        tintColor: Int = this.tintColor
    ) {
        // A null icon, or a missing menuIconView, falls through to the run block, which hides the
        // icon.
        menuIconView?.let { imageView ->
            icon?.let { drawable ->
                imageView.visibility = View.VISIBLE

                // A tint of 0 means the drawable is shown as given, without tinting.
                if (tintColor != 0) {
                    ViewTintUtils.tintDrawable(drawable, imageView.context, tintColor)
                }
                imageView.setImageDrawable(drawable)
                updateLinkPosition()
            }
        } ?: run {
            menuIconView?.visibility = View.GONE
            updateLinkPosition()
        }
    }

    fun hideSubtitle() {
        // Uses GONE, so the subtitle gives up its space. setSubtitleShown(false) uses INVISIBLE
        // instead.
        subtitleView?.visibility = View.GONE
    }

    /*
    Getters
     */

    override fun getSubtitle(): CharSequence {
        // Reads from the custom subtitle view, not the superclass's field. It returns an empty
        // string while the view is unset.
        return subtitleView?.text ?: ""
    }

    override fun getTitle(): CharSequence {
        return titleView?.text ?: ""
    }

    override fun setNavigationIcon(resId: Int) {
        // The resource is resolved through DrawableResolver, then handled by the Drawable overload
        // below.
        val drawable = DrawableResolver.getDrawable(context, resId)
        setNavigationIcon(drawable)
    }

    override fun setNavigationIcon(icon: Drawable?) {
        icon?.let {
            // A WrappedDrawable is not shown; the last saved plain icon is passed to the
            // superclass instead. That may be null if none has been saved.
            if (it is WrappedDrawable) {
                savedNavigationIcon
            } else if (tintColor == 0) {
                savedNavigationIcon = it
                it
            } else {
                // The icon is tinted with the resource id in tintColor before it is saved and
                // shown.
                ViewTintUtils.tintDrawable(it, context, tintColor)
                savedNavigationIcon = it
                it
            }
        }.also {
            // The superclass always receives the chosen drawable. A null input clears the
            // navigation icon.
            super.setNavigationIcon(it)
        }
    }

    /**
     * Sets bottom progress bar visibility
     * @param visible True if visible
     */
    fun setBottomProgressVisible(visible: Boolean) {
        when (visible) {
            true -> {
                bottomProgress?.visibility = View.VISIBLE
                // The subtitle is hidden while the bottom bar shows. Passing false hides the bar
                // but does not bring the subtitle back; setSubtitleShown(true) does that.
                subtitleView?.visibility = View.GONE
            }
            false -> bottomProgress?.visibility = View.GONE
        }
    }

    /*
    Visibility Toggles
     */

    /**
     * Sets center progress bar visibility
     * @param visible True if visible
     */
    fun setCenterProgressVisible(visible: Boolean) {
        when (visible) {
            true -> {
                // The title and subtitle are hidden while the center bar shows. Passing false does
                // not restore them.
                centerProgress?.visibility = View.VISIBLE
                titleView?.visibility = View.GONE
                subtitleView?.visibility = View.GONE
            }
            false -> centerProgress?.visibility = View.GONE
        }
    }

    /**
     * Only toggles visibility; the guideline is not placed again here.
     */
    fun setLinkVisible(show: Boolean) {
        if (show) {
            actionButton?.visibility = View.VISIBLE
        } else {
            actionButton?.visibility = View.GONE
        }
    }

    /**
     * Toggles toolbar's background
     * @param show True if visible
     */
    fun setBackgroundVisible(show: Boolean) {
        if (show) {
            // Passing false removes the background entirely rather than replacing it with another
            // drawable.
            background = ContextCompat.getDrawable(
                context,
                DrawableIds.bg_toolbar
            )
        } else {
            background = null
        }
    }

    /**
     * Sets subtitle visibility
     * @param show True if visible
     */
    fun setSubtitleShown(show: Boolean) {
        if (show) {
            subtitleView?.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the subtitle's space, so the layout does not shift.
            subtitleView?.visibility = View.INVISIBLE
        }
    }

    /**
     * Sets title visibility
     * @param show True if visible
     * @param animate True to animate change
     */
    fun setTitleVisible(show: Boolean, animate: Boolean = true) {
        // The current layout transition is saved so it can be put back after the change.
        val transition = contentLayout?.layoutTransition
        if (!animate) {
            // Clearing the transition makes this visibility change happen without animation.
            contentLayout?.layoutTransition = null
        }

        if (show) {
            titleView?.visibility = View.VISIBLE
        } else {
            titleView?.visibility = View.INVISIBLE
        }

        // Restored in both cases; when animate is true this writes back the same transition.
        contentLayout?.layoutTransition = transition
    }

    /*
    Progress
     */

    fun setBottomProgress(progress: Int) {
        bottomProgress?.let { progressView ->
            val animator =
                ObjectAnimator.ofInt(progressView, "progress", progressView.progress, progress * 100)
            animator.duration = 500
            animator.interpolator = DecelerateInterpolator()
            animator.start()
        }
    }

    fun setBottomProgressMaximum(maximum: Int) {
        // Scaled by 100 so the animated progress has 100 steps per unit.
        bottomProgress?.max = maximum * 100
    }

    fun setCenterProgress(progress: Int) {
        centerProgress?.let { progressView ->
            val animator =
                ObjectAnimator.ofInt(progressView, "progress", progressView.progress, progress * 100)
            animator.duration = 500
            animator.interpolator = DecelerateInterpolator()
            animator.start()
        }
    }

    fun setCenterProgressMaximum(maximum: Int) {
        // Uses the same ×100 scale as setCenterProgress, so both must be used together.
        centerProgress?.max = maximum * 100
    }

    /*
    Click Listeners
     */

    fun setLinkClickListener(func: () -> Unit) {
        // Each call replaces the previous link listener.
        actionButton?.setOnClickListener {
            func()
        }
    }

    /**
     * Sets the menu icon drawable and tint
     *
     * @param icon the drawable resource id
     */
    fun setMenuIcon(@DrawableRes icon: Int) {
        // When the resource cannot be resolved, nothing changes and the current menu icon stays.
        DrawableResolver.getDrawable(context, icon)?.let {
            setMenuIconDrawable(it)
        }
    }

    /**
     * Sets the callback for the menu icon click
     *
     * @param func the on click callback
     */
    fun setMenuIconClickListener(func: () -> Unit) {
        menuIconView?.setOnClickListener {
            func()
        }
    }

    /**
     * Sets the content description for the menu icon
     *
     * @param descriptionRes the string resource id
     */
    fun setMenuIconContentDescription(@StringRes descriptionRes: Int) {
        // The string resource is resolved right away.
        menuIconView?.contentDescription = context.getString(descriptionRes)
    }

    override fun setSubtitle(subtitle: CharSequence?) {
        subtitleView?.text = subtitle
        // Setting a subtitle hides both progress bars, but does not change the subtitle view's own
        // visibility.
        bottomProgress?.visibility = View.GONE
        centerProgress?.visibility = View.GONE
    }

    /**
     * Sets the tint of the icons
     *
     * @param tint the color resource id
     */
    fun setTint(tint: Int) {
        // Stored first, so later setMenuIconDrawable and setNavigationIcon calls use it as their
        // default. A value of 0 stores no tint, and nothing below is tinted.
        tintColor = tint

        menuIconView?.apply {
            drawable?.also {
                if (tintColor != 0) ViewTintUtils.tintDrawable(it, context, tintColor)
            }
            // The same drawable is set again after tinting so the image view shows the change.
            setImageDrawable(drawable)
        }

        actionButton?.apply {
            if (tintColor != 0) TextViewStyler.tint(this, tintColor)
        }

        navigationIcon?.apply {
            if (tintColor != 0) ViewTintUtils.tintDrawable(this, context, tintColor)
            // Passed back through the overridden setNavigationIcon, which tints it again with the
            // new tintColor and saves it.
            setNavigationIcon(this)
        }
    }

    override fun setTitle(title: CharSequence?) {
        titleView?.run {
            text = title
        }
        // Setting a title hides the center progress bar. titleView's visibility is left as it is,
        // so a title hidden by the progress bar needs setTitleVisible(true).
        centerProgress?.visibility = View.GONE
    }
}
