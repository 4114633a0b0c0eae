/*
 * Renders an inline action button from the ViewAction layout, which holds a background, optional
 * left and right icons, a text label and a progress bar. Construction inflates the binding, runs
 * setupView, then reads the optional leftIcon attribute. setLoading swaps the icons and text for
 * the progress bar and disables the button through setEnabled, which subclasses override. The
 * progress tint comes from getProgressBarColor, so a subclass that overrides it changes the tint.
 */
package io.xyb.libraries.designsystem.lib.view.button

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import buttonbase.PrimaryButtonVariant
import buttonbase.PrimaryButtonView
import databinding.ViewActionBinding as ViewAction
import resources.StyleableAttrs
import timber.log.Timber
import textutils.TextViewStyler
import theme.ColorRes
import viewutils.ColorResolver
import viewutils.ViewTintUtils
import viewutils.setVisible

open class PrimaryInlineButton
@JvmOverloads
constructor(context: Context, private val attributes: AttributeSet? = null, private val defStyleAttr: Int = 0) :
    PrimaryButtonView(context, attributes, defStyleAttr) {

    // Kotlin runs initializers in declaration order, so this is inflated and attached before the
    // init block runs. Subclasses reach their child views through it.
    val binding = ViewAction.inflate(LayoutInflater.from(context), this, true)

    private var progressBarColor = ColorRes.primary_button_progress
    private var loading = false

    init {
        setupView()
        loadAttributes()
    }

    private fun loadAttributes() {
        // Without an AttributeSet there is nothing to read, and the left icon stays as the layout
        // defines it.
        attributes ?: return
        val typedArray = context.obtainStyledAttributes(attributes, StyleableAttrs.PrimaryInlineButton, defStyleAttr, 0)

        try {
            // A missing attribute yields 0, which setLeftIcon ignores.
            setLeftIcon(typedArray.getResourceId(StyleableAttrs.PrimaryInlineButton_leftIcon, 0))
        } catch (e: Exception) {
            Timber.tag("PrimaryButtonInverse").e("There was an error loading attributes.")
        } finally {
            typedArray.recycle()
        }
    }

    override fun getProgressBarColor() = progressBarColor

    fun setButtonBackground(@DrawableRes res: Int) {
        binding.buttonBackground.setBackgroundResource(res)
    }

    override fun setButtonImage(@DrawableRes src: Int) {
        super.setButtonImage(src)
        // A src of 0 hides the right icon, and any other id shows it.
        binding.ivRight.setVisible(src != 0)
    }

    fun setColorFilters(color: Int) {
        ViewTintUtils.tint(binding.ivLeft, color)
        ViewTintUtils.tint(binding.ivRight, color)
        TextViewStyler.applyTextColor(binding.tvButtonText, color)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Secondary and variant buttons skip the background update here
        if (this !is SecondaryInlineButton && this !is PrimaryButtonVariant) {
            // SecondaryInlineButton applies the enabled state to its text and icons in its own
            // override instead.
            updateEnabledState(binding.buttonBackground, enabled)
        }
    }

    fun setLeftIcon(@DrawableRes res: Int) {
        // An id of 0 is ignored, so the current icon and its visibility stay unchanged.
        if (res != 0) {
            binding.ivLeft.visibility = View.VISIBLE
            binding.ivLeft.setImageResource(res)
        }
    }

    fun setLeftIconFromUrl(url: String) {
        val imageLoader = coil.Coil.imageLoader(binding.ivLeft.context)
        imageLoader.enqueue(coil.request.ImageRequest.Builder(binding.ivLeft.context).data(url).target(binding.ivLeft).build())
        coil.ImageLoader.Builder(context).crossfade(true).build()
    }

    override fun setLoading(value: Boolean) {
        loading = value
        // This goes through the overridden setEnabled, so loading also applies each subclass's
        // disabled styling.
        isEnabled = !value

        if (value) {
            // The tint is resolved when loading starts, so a later setProgressBarColor takes
            // effect only on the next setLoading(true).
            binding.progressBar.indeterminateTintList =
                ContextCompat.getColorStateList(context, ColorResolver.resolve(context, getProgressBarColor()))
            binding.progressBar.visibility = View.VISIBLE

            // Icons are hidden with INVISIBLE rather than GONE so the button keeps its size. Only
            // icons that were showing are touched.
            if (binding.ivLeft.visibility == View.VISIBLE) {
                binding.ivLeft.visibility = View.INVISIBLE
            }

            if (binding.ivRight.visibility == View.VISIBLE) {
                binding.ivRight.visibility = View.INVISIBLE
            }

            binding.tvButtonText.visibility = View.INVISIBLE
        } else {
            binding.progressBar.visibility = View.GONE

            // Only INVISIBLE icons are restored, so an icon that was GONE before loading, such as
            // an unset one, stays GONE.
            if (binding.ivLeft.visibility == View.INVISIBLE) {
                binding.ivLeft.visibility = View.VISIBLE
            }

            if (binding.ivRight.visibility == View.INVISIBLE) {
                binding.ivRight.visibility = View.VISIBLE
            }

            binding.tvButtonText.visibility = View.VISIBLE
        }
    }

    override fun setProgressBarColor(progressbarColor: Int) {
        progressBarColor = progressbarColor
    }

    // The text goes to the label child rather than to the superclass.
    override fun setText(text: CharSequence?) {
        binding.tvButtonText.text = text
    }
}
