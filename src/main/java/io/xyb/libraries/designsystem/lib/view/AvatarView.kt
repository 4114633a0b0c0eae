/*
 * A circular avatar that shows either a loaded photo or text initials on a tinted circle. It can
 * add business, savings-pot or bill-split badges and a bordered secondary image on the right. XML
 * attributes set the initial text, the text size and the right image; bind resets the view and
 * chooses what to show on every reuse.
 */
package io.xyb.libraries.designsystem.lib.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import bindings.AvatarViewBinding
import designres.DimenRes
import designres.DrawableIds
import designres.StyleableAttrs
import coil.imageLoader
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import themeres.ColorAttrs
import themeres.ColorRes
import themeres.DrawableIds as ThemeDrawableIds
import uiutils.getDrawableCompat
import uiutils.hide
import uiutils.resolveColor
import uiutils.resolveResourceId
import uiutils.setVisible
import uiutils.show
import uiutils.tint

class AvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = AvatarViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Setting true shows the azure circle as the bordered right image. Setting false hides the
     * right image, including one set from XML or through setImageWithBorder.
     */
    var quaritecUser: Boolean = false
        set(value) {
            field = value
            if (value) {
                context.getDrawableCompat(ThemeDrawableIds.ill_azure_circle_63_dp)?.let(::setImageWithBorder)
            } else {
                binding.civRightImage.hide()
            }
        }

    init {
        context.theme.obtainStyledAttributes(attrs, StyleableAttrs.AvatarView, 0, 0).run {
            setInitials(getString(StyleableAttrs.AvatarView_initials))
            setInitialsSize(getDimension(StyleableAttrs.AvatarView_initialsSize, 0F))
            getDrawable(StyleableAttrs.AvatarView_rightImage)?.run {
                setImageWithBorder(this)
            }
            // The stroke colour is set whatever the attributes hold. recycle comes last because
            // the typed array cannot be read after it.
            binding.civRightImage.strokeColor = ContextCompat.getColorStateList(
                context,
                context.resolveResourceId(ColorRes.avatarStrokeColor),
            )
            recycle()
        }
    }

    fun bind(
        color: Int? = null,
        photoUri: Uri? = null,
        photoUriString: String? = null,
        initials: String? = null,
        isBusiness: Boolean = false,
        isSavingsPot: Boolean = false,
        isBillSplit: Boolean = false,
        @DrawableRes errorIcon: Int? = null,
    ) {
        // Cleared first so that a reused view does not keep showing the previous photo.
        binding.civMainImage.setImageDrawable(null)
        binding.ivBusinessIcon.setVisible(isBusiness)
        binding.ivPotIcon.setVisible(isSavingsPot)
        binding.ivSplitIcon.setVisible(isBillSplit)
        setCircleColor(color)

        // A string URI wins over photoUri when both are passed.
        val imageUri = photoUriString?.let { Uri.parse(it) } ?: photoUri
        // Any badge hides the initials and skips loading a photo. Otherwise the initials show only
        // when there is no image URI.
        if (!isBusiness && !isSavingsPot && !isBillSplit) {
            if (imageUri != null) {
                loadImage(imageUri, initials, errorIcon)
            } else {
                setInitials(initials)
            }
            binding.tvInitials.setVisible(imageUri == null)
        } else {
            binding.tvInitials.hide()
        }
    }

    private fun loadImage(uri: Uri, initials: String?, @DrawableRes errorIcon: Int?) {
        val imageView = binding.civMainImage
        val imageLoader = imageView.context.imageLoader
        val request = ImageRequest.Builder(imageView.context)
            .data(uri)
            .target(imageView)
            .apply {
                // An errorIcon takes precedence. When one is given, no listener is attached.
                if (errorIcon != null) {
                    error(errorIcon)
                } else if (initials != null) {
                    // On a failed load this writes the initials and shows them in place of the image;
                    // successes and cancels leave the view as it is.
                    listener(object : ImageRequest.Listener {
                        override fun onStart(request: ImageRequest) = Unit
                        override fun onSuccess(request: ImageRequest, result: SuccessResult) = Unit
                        override fun onError(request: ImageRequest, result: ErrorResult) {
                            setInitials(initials)
                            binding.tvInitials.show()
                        }
                        override fun onCancel(request: ImageRequest) = Unit
                    })
                }
            }
            .build()
        imageLoader.enqueue(request)
    }

    private fun setInitials(initials: String?) {
        binding.run {
            tvInitials.text = initials
        }
    }

    /**
     * Zero, the default when the attribute is absent, keeps the layout's text size. A positive
     * value is applied in pixels because getDimension has already converted it.
     */
    private fun setInitialsSize(pixelSize: Float) {
        if (pixelSize > 0) {
            binding.tvInitials.let {
                it.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSize)
            }
        }
    }

    /**
     * A fresh background drawable is fetched on each bind and tinted with the given colour, or
     * with the theme's avatar circle colour when the colour is null.
     */
    private fun setCircleColor(colorInt: Int?) {
        binding.civMainImage.background = ContextCompat.getDrawable(
            context,
            DrawableIds.bg_circle_background,
        )?.apply {
            tint(colorInt ?: context.resolveColor(ColorAttrs.avatarCircleColor))
        }
    }

    /**
     * With showBorder false, the stroke width is set to 0 instead of the border dimension.
     */
    fun setImageWithBorder(drawable: Drawable, showBorder: Boolean = true) {
        val cr = binding.civRightImage
        cr.show()
        cr.setImageDrawable(drawable)
        cr.strokeWidth = if (showBorder) {
            cr.context.resources.getDimensionPixelSize(DimenRes.avatar_border_width).toFloat()
        } else {
            0F
        }
    }

}
