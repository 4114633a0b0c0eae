/*
 * Renders one payment row from a layout binding inflated into this FrameLayout, with setters that
 * fill in and show its title, three description lines, amount, end icon, overlay and left-side
 * image. The left side is either a plain circular image (loadLeftImage, setPaymentIcon) or an
 * avatar view (setAvatar). Each of those methods shows one and hides the other, so the last one
 * called wins. Amount styling comes from the nested AmountStatus, which pairs a text style with a
 * colour attribute resolved against the current theme. Text setters make their view visible, and
 * the nullable description properties also hide their view again on null.
 */
package io.xyb.libraries.designsystem.lib.view.list.item

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.core.view.isVisible

import coil.load
import coil.size.Scale

import databinding.PaymentListItemBinding

import styling.setTextColorAttr
import styling.styleAsDescription

import theme.CheckBoxStateRes
import theme.ColorRes

import util.dp
import util.getDrawableCompat
import util.resolveColorAttr

/**
 * Custom FrameLayout showing a payment with its title, descriptions, amount and avatar.
 */
class PaymentListItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the row's views become children of this layout
     * during construction and every setter below can reach them at once.
     */
    private val binding = PaymentListItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The status supplies both the text appearance and a theme colour attribute, and the attribute
     * is resolved through this view's context, so the colour follows the active theme. Showing an
     * amount always hides the end icon, so call setIconEnd afterwards if both are needed.
     */
    fun setAmount(
        amount: SpannableString,
        amountStatus: AmountStatus,
        isPrivate: Boolean = false,
    ) {
        binding.tvAmount.run {
            applyTextStyle(
                amountStatus.textStyleRes(),
                context.resolveColorAttr(amountStatus.colorAttrRes()),
            )
            text = amount
            isVisible = true
            setPrivate(isPrivate)
        }
        binding.ivIconEnd.isVisible = false
    }

    /**
     * Wraps the plain string in a SpannableString and defers to setAmount, so styling, visibility
     * and end-icon hiding are identical. The autoSize flag then decides whether enableAutoSizing
     * is called on the amount view.
     */
    fun setAmountText(
        amount: String,
        amountStatus: AmountStatus,
        isPrivate: Boolean = false,
        autoSize: Boolean = true,
    ) {
        setAmount(
            amount = SpannableString(amount),
            amountStatus = amountStatus,
            isPrivate = isPrivate,
        )
        if (autoSize) {
            binding.tvAmount.enableAutoSizing()
        }
    }

    /**
     * Unlike the descriptionWarning property, this never hides the view, and it also applies a
     * themed colour attribute after the text is set.
     */
    fun setDescriptionWarningStyled(description: SpannableString, @AttrRes colorAttrRes: Int) {
        binding.tvDescriptionWarning.apply {
            text = description
            isVisible = true
            setTextColorAttr(colorAttrRes)
        }
    }

    /**
     * Always shows the description line, and applies the given style through styleAsDescription
     * after the text is in place.
     */
    fun setDescriptionStyled(description: String, styleId: Int) {
        binding.tvDescription.apply {
            text = description
            isVisible = true
            styleAsDescription(styleId)
        }
    }

    /**
     * Switches the left side to the circular image and hides the avatar. A non-empty url starts an
     * asynchronous coil load that shows the placeholder until the image arrives, scaled to fit. An
     * empty url shows the placeholder directly. The return value is whatever the chosen branch
     * yields: the coil request or Unit.
     */
    fun loadLeftImage(@DrawableRes placeholder: Int, url: String): Any {
        binding.ivLeftCircle.isVisible = true
        binding.avatarView.isVisible = false
        return if (url.isNotEmpty()) {
            binding.ivLeftCircle.load(url) {
                scale(Scale.FIT)
                placeholder(placeholder)
            }
        } else {
            binding.ivLeftCircle.setImageResource(placeholder)
        }
    }

    /**
     * The backing field mirrors the text view. Assigning null clears the text and sets the view to
     * GONE, so the row collapses the line instead of leaving a blank gap.
     */
    var description: CharSequence? = null
        set(value) {
            field = value
            binding.tvDescription.run {
                text = field
                if (field != null) {
                    isVisible = true
                } else {
                    isVisible = false
                }
            }
        }

    /**
     * Same rule as description, for the warning line: a value shows it and null hides it.
     */
    var descriptionWarning: CharSequence? = null
        set(value) {
            field = value
            binding.tvDescriptionWarning.run {
                text = field
                if (field != null) {
                    isVisible = true
                } else {
                    isVisible = false
                }
            }
        }

    /**
     * Same rule as description, for the negative line: a value shows it and null hides it.
     */
    var descriptionNegative: CharSequence? = null
        set(value) {
            field = value
            binding.tvDescriptionNegative.run {
                text = field
                if (field != null) {
                    isVisible = true
                } else {
                    isVisible = false
                }
            }
        }
    /**
     * Reads always come from the text view, so text set through setTitleStyled is returned too.
     * Assigning null changes nothing: the current text and visibility stay as they are.
     */
    var title: CharSequence? = null
        get() = binding.tvTitle.text
        set(value) {
            field = value
            if (value != null) {
                binding.tvTitle.setText(value)
                binding.tvTitle.isVisible = true
            }
        }

    /**
     * Always shows the title and colours it from a theme attribute, overriding any colour the
     * layout gave it.
     */
    fun setTitleStyled(title: String, @AttrRes colorAttrRes: Int) {
        binding.tvTitle.run {
            this.text = title
            isVisible = true
            setTextColorAttr(colorAttrRes)
        }
    }

    /**
     * Only passes the drawable on to the avatar view. It does not change whether the avatar or the
     * circular image is shown, so pair it with setAvatar if the circular image was shown last.
     */
    fun setAvatarDrawable(drawable: Drawable, showBorder: Boolean) {
        binding.avatarView.setImageWithBorder(drawable, showBorder)
    }

    /**
     * Hides the circular image and shows the avatar view. All arguments go straight to
     * avatarView.bind, which decides how the null defaults are handled.
     */
    fun setAvatar(
        initials: String? = null,
        fillColor: Int? = null,
        photoUri: Uri? = null,
        photoUriString: String? = null,
        isBusiness: Boolean = false,
        isSavings: Boolean = false,
        isBillSplit: Boolean = false,
        isMoneser: Boolean = false,
        @DrawableRes onErrorIcon: Int? = null,
    ) {
        binding.ivLeftCircle.isVisible = false
        binding.avatarView.apply {
            quaritecUser = isMoneser
            isVisible = true
            bind(
                fillColor,
                photoUri,
                photoUriString,
                initials,
                isBusiness,
                isSavings,
                isBillSplit,
                onErrorIcon,
            )
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the indicator's space, so the row layout does not shift
     * when it is toggled.
     */
    fun setIndicatorVisible(show: Boolean) {
        if (show) {
            binding.indicator.visibility = View.VISIBLE
        } else {
            binding.indicator.visibility = View.INVISIBLE
        }
    }

    fun setAvatarContentDescription(description: String) {
        binding.avatarView.contentDescription = description
    }

    /**
     * Set the description drawable to the start of the description text, with 4dp padding between them.
     *
     * @param icon the resource id of the drawable to set.
     */
    fun setDescriptionDrawableStart(@DrawableRes icon: Int) {
        // The relative variant puts the icon at the start edge, which is the right side in
        // right-to-left layouts.
        binding.tvDescription.run {
            setCompoundDrawablesRelativeWithIntrinsicBounds(
                context.getDrawableCompat(icon),
                null,
                null,
                null,
            )
            compoundDrawablePadding = 4.dp.toPx(resources)
        }
    }

    fun setDescriptionMaxLines(lines: Int) {
        binding.tvDescription.maxLines = lines
    }

    /**
     * Null hides the end icon and any resource shows it. A later setAmount call hides it again.
     */
    fun setIconEnd(@DrawableRes iconRes: Int?) {
        binding.ivIconEnd.run {
            if (iconRes != null) {
                isVisible = true
                setImageResource(iconRes)
            } else {
                isVisible = false
            }
        }
    }

    /**
     * -1 acts as the "no overlay" value and hides the overlay. Any other value is used as a
     * drawable resource and shown.
     */
    fun setOverlayImage(@DrawableRes overlay: Int) {
        if (overlay != -1) {
            binding.ivOverlay.setImageResource(overlay)
            binding.ivOverlay.isVisible = true
        } else {
            binding.ivOverlay.isVisible = false
        }
    }

    /**
     * Makes the same left-side switch as loadLeftImage, but uses a local resource with no loading
     * step.
     */
    fun setPaymentIcon(@DrawableRes iconRes: Int) {
        binding.ivLeftCircle.run {
            isVisible = true
            binding.avatarView.isVisible = false
            setImageResource(iconRes)
        }
    }

    /**
     * Each status pairs a text style resource with a colour attribute, and setAmount reads both. A
     * new status therefore needs both entries.
     */
    enum class AmountStatus(@StyleRes private val textStyle: Int, @AttrRes private val color: Int) {
        SUCCEEDED_IN(CheckBoxStateRes.amountSucceededIn, ColorRes.amountSucceededIn),
        SUCCEEDED_OUT(CheckBoxStateRes.amountSucceededOut, ColorRes.amountSucceededOut),
        REQUEST(CheckBoxStateRes.amountRequest, ColorRes.amountRequest),
        PENDING(CheckBoxStateRes.amountPending, ColorRes.amountPending),
        FAILED(CheckBoxStateRes.amountFailed, ColorRes.amountFailed),
        ;

        fun textStyleRes() = textStyle
        fun colorAttrRes() = color
    }
}
