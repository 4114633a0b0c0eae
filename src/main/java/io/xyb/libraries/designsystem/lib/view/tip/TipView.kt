/*
 * Shows a status tip: an icon, a title, up to two message lines, an optional call-to-action link
 * and an optional close button, all inside an inflated TipBinding layout. At construction, XML
 * attributes are read once. A StatusStyle drives both the container background and the icon tint.
 * Text setters hide their view when given nothing, so empty parts take no space. Colors can also
 * be given directly: setColor gives a faint background and a full-strength icon color.
 */
package io.xyb.libraries.designsystem.lib.view.tip

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import databinding.TipBinding
import designres.StyleableAttrs
import drawableres.DrawableResolver
import coil.ImageLoader
import coil.Coil
import coil.request.ImageRequest
import coil.size.Scale
import logging.AppLogger
import textext.HtmlFormatter
import themeres.DrawableIds
import tipstatus.StatusStyle
import viewext.ViewTintUtils
import viewext.hide
import viewext.show

/**
 * The attribute set and default style are kept as properties because getAttributes reads them from
 * the init block after the superclass constructor has run.
 */
open class TipView @JvmOverloads constructor(
    context: Context,
    private val attributes: AttributeSet? = null,
    private val defStyleAttr: Int = 0
) : FrameLayout(context, attributes, defStyleAttr) {

    /**
     * Inflated with attachToRoot true. It is declared before the init block, so the child views
     * exist by the time getAttributes calls the setters.
     */
    private val binding = TipBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        getAttributes()
    }

    /**
     * Initialize attributes from xml
     */
    private fun getAttributes() {
        // When the view is built from code with no AttributeSet, nothing is applied and the
        // layout's own defaults stay until a setter is called.
        attributes?.let {
            val styleAttrs =
                context.obtainStyledAttributes(it, StyleableAttrs.TipView, defStyleAttr, 0)

            try {
                val defaultStatus = StatusStyle.NEUTRAL
                // A missing state attribute yields -1. Any value that matches no StatusStyle code
                // falls back to NEUTRAL, so a status is always applied.
                val dynamicStatus = styleAttrs.getInt(StyleableAttrs.TipView_state, -1)
                val status = StatusStyle.entries.find { it.code == dynamicStatus } ?: defaultStatus

                setBackground(status)
                // getResourceId returns 0 when the icon attribute is absent, and setIconRes
                // ignores 0, so the layout's icon is kept.
                setIconRes(styleAttrs.getResourceId(StyleableAttrs.TipView_icon, 0))
                setIconTint(status)
                setTitle(styleAttrs.getString(StyleableAttrs.TipView_title))
                setBody(
                    styleAttrs.getString(StyleableAttrs.TipView_message1),
                    styleAttrs.getString(StyleableAttrs.TipView_message2)
                )
                setCta(styleAttrs.getString(StyleableAttrs.TipView_cta))
            } catch (e: Exception) {
                AppLogger.tag("TipView").error("There was an error loading attributes.")
            } finally {
                // Done in finally so the TypedArray is recycled even when a setter throws.
                styleAttrs.recycle()
            }
        }
    }

    /**
     * Set the state
     *
     * @param state the status
     */
    fun setState(state: StatusStyle) {
        // Only the background and the icon tint change; the icon image and all texts are left as
        // they are.
        setBackground(state)
        setIconTint(state)
    }

    /**
     * Set the icon tint state resource
     *
     * @param state the status
     */
    private fun setIconTint(state: StatusStyle?) {
        if (state != null) {
            // A null state leaves the current tint untouched.
            ViewTintUtils.tintView(binding.ivTipIcon, state.tintRes)
        }
    }

    /**
     * Set the icon tint
     *
     * @param tint the color
     */
    private fun setIconTintColor(tint: Int?) {
        // The raw color is applied at full alpha, unlike the 6% background used by
        // setBackgroundColor.
        tint?.let { binding.ivTipIcon.setColorFilter(it) }
    }

    /**
     * Set the background resource
     *
     * @param state the status
     */
    private fun setBackground(state: StatusStyle?) {
        if (state != null) {
            // This replaces the background of tipContainer, not the background of TipView itself.
            binding.tipContainer.background =
                DrawableResolver.getDrawable(context, state.backgroundRes)
        }
    }

    /**
     * Sets the icon to tip
     *
     * @param drawableRes the drawable resource id
     */
    fun setIconRes(@DrawableRes drawableRes: Int) {
        // 0 means no resource, matching the getResourceId default, so the current image stays.
        if (drawableRes != 0) {
            binding.ivTipIcon.setImageResource(drawableRes)
        }
    }

    /**
     * Load icon url
     *
     * @param iconUrl url
     */
    fun loadIcon(iconUrl: String?) {
        // A null or empty URL shows the fallback drawable right away. The same drawable is used as
        // the error image, so a failed load looks the same.
        if (iconUrl.isNullOrEmpty()) {
            binding.ivTipIcon.setImageResource(DrawableIds.ic_fee_blue_17_dp)
        } else {
            val imageLoader: ImageLoader = Coil.imageLoader(binding.ivTipIcon.context)
            val request: ImageRequest = ImageRequest.Builder(binding.ivTipIcon.context)
                .data(iconUrl)
                .target(binding.ivTipIcon)
                .apply {
                    scale(Scale.FIT)
                    error(DrawableIds.ic_fee_blue_17_dp)
                }
                .build()
            // The request is enqueued against ivTipIcon, so the image appears there when loading
            // finishes rather than before this method returns.
            imageLoader.enqueue(request)
        }
    }

    /**
     * Sets the title text
     *
     * @param title the text
     */
    fun setTitle(title: String?) {
        // Hidden for null or empty text so a blank title takes no room.
        if (title.isNullOrEmpty()) binding.tvTipTitle.hide()
        else {
            binding.tvTipTitle.text = title
            binding.tvTipTitle.show()
        }
    }

    /**
     * Sets the title html formatted text
     *
     * @param title the html text
     */
    fun setTitleFromHtml(title: String?) {
        if (title.isNullOrEmpty()) binding.tvTipTitle.hide()
        else {
            // HtmlFormatter gets the title view's context and produces the text shown.
            binding.tvTipTitle.text = HtmlFormatter.format(title, binding.tvTipTitle.context)
            binding.tvTipTitle.show()
        }
    }

    /**
     * Sets the message texts
     *
     * @param message1 the first text
     * @param message2 the second text
     */
    fun setBody(message1: String?, message2: String? = null) {
        // The first line is hidden when null or empty. The second line below is written only when
        // it is non-empty.
        if (message1.isNullOrEmpty()) binding.tvTipMessage1.hide()
        else {
            binding.tvTipMessage1.text = message1
            binding.tvTipMessage1.show()
        }

        if (!message2.isNullOrEmpty()) {
            binding.tvTipMessage2.text = message2
            binding.tvTipMessage2.show()
        } else {
            binding.tvTipMessage2.hide()
        }
    }

    /**
     * Sets the call to action text
     *
     * @param cta the call to action text
     */
    fun setCta(cta: String?) {
        if (!cta.isNullOrEmpty()) {
            binding.tvTipCta.text = cta
            binding.tvTipCta.show()
        } else {
            binding.tvTipCta.hide()
        }
    }

    /**
     * Sets action callback
     *
     * @param onCtaClickListener the callback
     */
    fun setCtaClickListener(onCtaClickListener: () -> Unit) {
        // Each call replaces the previous listener on tvTipCta.
        binding.tvTipCta.setOnClickListener {
            onCtaClickListener()
        }
    }

    /**
     * Sets the close icon and callback; a click hides the tip before running the callback
     *
     * @param onCloseClickListener the callback
     */
    fun setCloseIcon(onCloseClickListener: (() -> Unit)?) {
        // A null callback sets no listener and leaves the close icon's visibility unchanged.
        if (onCloseClickListener != null) {
            binding.tipClose.setOnClickListener {
                // The whole tip is hidden first, so the callback runs with the view already
                // hidden.
                this@TipView.hide()
                onCloseClickListener()
            }
            binding.tipClose.show()
        }
    }

    /**
     * Sets the background color
     *
     * @param color the value
     */
    fun setBackgroundColor(color: Int?) {
        if (color != null) {
            // The alpha is 255 × 0.06 = 15.3, truncated to 15, which is about 6% opacity. The RGB
            // channels are kept, so 0xFF3366CC becomes 0x0F3366CC.
            val argb = Color.argb(
                (255f * 0.06).toInt(),
                Color.red(color),
                Color.green(color),
                Color.blue(color)
            )
            // Set on tipContainer, so it replaces any status background drawable applied by
            // setState.
            binding.tipContainer.setBackgroundColor(argb)
        }
    }

    /**
     * Sets the color for the background (with slight transparency) and icon
     *
     * @param color the value
     */
    fun setColor(color: Int?) {
        // Gives a faint tint of the color behind the tip and the full color on the icon.
        setBackgroundColor(color)
        setIconTintColor(color)
    }
}
