/*
 * A list row view that inflates its layout into itself and fills three areas: a left area holding
 * an image or an avatar, a middle area holding a title, a description and an optional link line,
 * and a right area showing one of an image, a text, a switch or a loading indicator. XML
 * attributes are read once during construction by getAttributes, which calls the same public
 * setters that callers use later, so both paths get the same visibility side effects. The private
 * switchShown flag and the current contents of ivRight and tvRight are the shared state that
 * updateVisibility reads when isLoading goes back to false. Description setters also rebuild one
 * constraint and change the container padding, while left-image setters push the title 16 dp from
 * the start edge.
 */
package io.xyb.libraries.designsystem.lib.view.list.item

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import baseres.AttrIds
import coil.load
import databinding.ListItemBinding
import designres.ConfirmationSliderIds
import designres.StyleableAttrs
import images.ImageSource
import io.xyb.libraries.designsystem.lib.view.AvatarView
import logging.AppLogger
import themeres.DimenIds
import themeres.DrawableIds
import viewutils.dp
import viewutils.hasAttr
import viewutils.resolveColor
import viewutils.resolveDrawable
import viewutils.resolveResourceId
import viewutils.setVisible
import viewutils.tint

class ListItem @JvmOverloads constructor(context: Context, private val attrs: AttributeSet? = null, private val defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ListItemBinding
    /**
     * Indexed by the integer value of the leftImageScaleType attribute, so position is meaning: 0
     * selects MATRIX, 3 selects FIT_CENTER and 7 selects CENTER_INSIDE.
     */
    private val scaleTypes = arrayOf(
        ImageView.ScaleType.MATRIX,
        ImageView.ScaleType.FIT_XY,
        ImageView.ScaleType.FIT_START,
        ImageView.ScaleType.FIT_CENTER,
        ImageView.ScaleType.FIT_END,
        ImageView.ScaleType.CENTER,
        ImageView.ScaleType.CENTER_CROP,
        ImageView.ScaleType.CENTER_INSIDE,
    )
    /**
     * The value is always stored, but it reaches switchView only while switchShown is true; a
     * value set before the switch is shown stays in the field only.
     */
    var switchChecked = false
        set(value) {
            field = value
            if (switchShown) {
                binding.switchView.isChecked = value
            }
        }
    /**
     * Only showSwitchView sets this, and nothing in this class sets it back to false; once it is
     * true, updateVisibility restores the switch rather than the right image or text.
     */
    private var switchShown = false

    /**
     * title and titleSpanned both write tvTitle, so whichever is set last wins; assigning null
     * changes only the backing field and leaves the shown text and visibility as they were.
     */
    var title: String? = null
        set(value) {
            field = value
            if (value != null) {
                binding.tvTitle.text = value
                binding.tvTitle.visibility = View.VISIBLE
            }
        }

    /**
     * Reads the live widget rather than switchChecked, so it reflects toggles made by the user,
     * which the switchChecked field does not follow.
     */
    val isSwitchChecked: Boolean
        get() {
            return binding.switchView.isChecked
        }

    var titleSpanned: Spanned? = null
        set(value) {
            field = value
            if (value != null) {
                binding.tvTitle.text = value
                binding.tvTitle.visibility = View.VISIBLE
            }
        }

    fun setTitleColor(@ColorInt color: Int) {
        binding.tvTitle.setTextColor(color)
    }

    fun setTitleTextSelectable(selectable: Boolean) {
        binding.tvTitle.setTextIsSelectable(selectable)
    }

    fun setLeftImageClickListener(listener: () -> Unit) {
        binding.ivLeft.setOnClickListener { listener() }
    }

    /**
     * A value of -1 makes the call do nothing, which is how getAttributes passes an absent
     * leftImage attribute. The tint is applied only when tintColorAttr resolves in the theme, so
     * the default -1 leaves the drawable untinted.
     */
    fun setLeftImage(leftImage: Int, tintColorAttr: Int = -1, showRipple: Boolean = false) {
        if (leftImage != -1) {
            binding.ivLeft.setImageDrawable(resolveDrawable(context, leftImage))
            if (hasAttr(context, tintColorAttr)) {
                binding.ivLeft.tint(tintColorAttr)
            }
            binding.avatar.visibility = View.GONE
            binding.ivLeft.visibility = View.VISIBLE
            binding.tvTitle.applyStartMargin(16)
            if (showRipple) {
                // The ripple is resolved from a theme attribute into a resource id, so it follows
                // the current theme.
                binding.ivLeft.setBackgroundResource(resolveResourceId(context, AttrIds.roundedSelectableItemBackground))
            }
        }
    }

    /** The left image from a drawable resource, tinted with a colour resource. */
    fun setLeftImageResource(leftImage: Int, tintColor: Int) {
        setLeftImage(leftImage)
        binding.ivLeft.setColorFilter(resolveColor(context, tintColor))
    }

    /** The right image from a drawable resource, untinted. */
    fun setRightImageResource(drawable: Int) = setRightImage(drawable)

    /**
     * Builds new FrameLayout.LayoutParams that are square on both axes, which drops any margins or
     * gravity previously set on ivLeft.
     */
    fun resetLeftImageSize() {
        val params = FrameLayout.LayoutParams(
            resources.getDimensionPixelSize(DimenIds.listItemLeftImageSize),
            resources.getDimensionPixelSize(DimenIds.listItemLeftImageSize),
        )
        binding.ivLeft.layoutParams = params
    }

    /**
     * Follows the same -1 convention as setLeftImage, and hides tvRight so that the image and the
     * text never show at the same time through this call.
     */
    fun setRightImage(rightImage: Int, tintColorAttr: Int = -1) {
        if (rightImage != -1) {
            binding.ivRight.setImageDrawable(resolveDrawable(context, rightImage))
            if (hasAttr(context, tintColorAttr)) {
                binding.ivRight.tint(tintColorAttr)
            }
            binding.ivRight.visibility = View.VISIBLE
            binding.tvRight.visibility = View.GONE
        }
    }

    /**
     * Unlike title, assigning null here clears tvRight and hides it.
     */
    var rightText: String? = null
        set(value) {
            field = value
            if (value != null) {
                binding.tvRight.text = value
                binding.tvRight.visibility = View.VISIBLE
            } else {
                binding.tvRight.text = value
                binding.tvRight.visibility = View.GONE
            }
        }

    /**
     * textRes is a string resource and attrRes is a theme colour attribute resolved through
     * resolveColor; leaving attrRes at -1 keeps the current text colour. Showing the text hides
     * both the right image and the switch.
     */
    fun setRightText(textRes: Int, attrRes: Int = -1) {
        if (textRes != -1) {
            binding.tvRight.setText(textRes)
            binding.tvRight.visibility = View.VISIBLE
            binding.ivRight.visibility = View.GONE
            binding.switchView.visibility = View.GONE
            if (attrRes != -1) {
                binding.tvRight.setTextColor(resolveColor(context, attrRes))
            }
        }
    }

    /**
     * Puts the icon on the end side of the text at its intrinsic size, with a 4 dp gap converted
     * to pixels. No -1 check is made on rightIcon here.
     */
    fun setRightTextWithIcon(text: String, rightIcon: Int) {
        binding.tvRight.text = text
        binding.tvRight.visibility = View.VISIBLE
        val drawable = resolveDrawable(context, rightIcon)
        binding.tvRight.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null)
        binding.tvRight.compoundDrawablePadding = 4.dp.toPixels(resources)
        binding.ivRight.visibility = View.GONE
        binding.switchView.visibility = View.GONE
    }

    /**
     * A non-null value shows the text, ties its bottom to the link line through applyConstraints
     * and switches the container to the taller padding. Null hides it and restores the standard
     * padding.
     */
    var description: String? = null
        set(value) {
            field = value
            if (value != null) {
                binding.tvDescription.text = value
                binding.tvDescription.visibility = View.VISIBLE
                applyConstraints()
                adjustLayoutVerticalPaddings(true)
            } else {
                binding.tvDescription.text = value
                binding.tvDescription.visibility = View.GONE
                adjustLayoutVerticalPaddings()
            }
        }

    /**
     * Null leaves whatever compound drawable tvDescription already has; only a resource id
     * replaces it, with a 4 dp gap.
     */
    var descriptionDrawableStart: Int? = null
        set(value) {
            field = value
            field?.let { resId ->
                with(binding.tvDescription) {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(resolveDrawable(context, resId), null, null, null)
                    compoundDrawablePadding = 4.dp.toPixels(resources)
                }
            }
        }

    /**
     * Spanned counterpart of description that writes the same tvDescription, so the last one
     * assigned decides the text.
     */
    var descriptionFromSpanned: Spanned? = null
        set(value) {
            field = value
            if (value != null) {
                binding.tvDescription.text = value
                binding.tvDescription.visibility = View.VISIBLE
                applyConstraints()
                adjustLayoutVerticalPaddings(true)
            } else {
                binding.tvDescription.text = value
                binding.tvDescription.visibility = View.GONE
                adjustLayoutVerticalPaddings()
            }
        }

    /**
     * Uses the same padding switch as description; setting it to null keeps the taller padding
     * while the description is shown.
     */
    var descriptionLink: String? = null
        set(value) {
            field = value
            if (value != null) {
                binding.tvDescriptionLink.text = value
                binding.tvDescriptionLink.visibility = View.VISIBLE
                applyConstraints()
                adjustLayoutVerticalPaddings(true)
            } else {
                binding.tvDescriptionLink.text = value
                binding.tvDescriptionLink.visibility = View.GONE
                adjustLayoutVerticalPaddings(binding.tvDescription.visibility == View.VISIBLE)
            }
        }

    fun setDescriptionClickListener(func: () -> Unit) {
        binding.tvDescription.setOnClickListener { func() }
    }

    fun setDescriptionColor(@ColorInt color: Int) {
        binding.tvDescription.setTextColor(color)
    }

    fun setDescriptionLinkColor(@ColorInt color: Int) {
        binding.tvDescriptionLink.setTextColor(color)
    }

    fun setDescriptionTextSelectable(selectable: Boolean) {
        binding.tvDescription.setTextIsSelectable(selectable)
    }

    /**
     * Unlike the resource overload, this neither hides the avatar nor tints the image; a null
     * drawable is ignored.
     */
    fun setLeftImage(d: Drawable?) {
        if (d != null) {
            binding.ivLeft.setImageDrawable(d)
            binding.ivLeft.visibility = View.VISIBLE
            binding.tvTitle.applyStartMargin(16)
        }
    }

    fun setLeftImageAlpha(alpha: Float) {
        binding.ivLeft.alpha = alpha
    }

    /**
     * Loading is left to ImageSource.loadInto, while visibility and the title margin are set right
     * away.
     */
    fun setLeftImageFromImage(image: ImageSource) {
        image.loadInto(binding.ivLeft)
        binding.ivLeft.visibility = View.VISIBLE
        binding.tvTitle.applyStartMargin(16)
    }

    /**
     * Coil shows the placeholder until the request finishes and crossfades to the result; the view
     * is made visible before loading completes.
     */
    fun setLeftImageFromUrl(drawableResourceUrl: String) {
        binding.ivLeft.load(drawableResourceUrl) {
            crossfade(true)
            placeholder(DrawableIds.hub_placeholder_65)
        }
        binding.ivLeft.visibility = View.VISIBLE
        binding.tvTitle.applyStartMargin(16)
    }

    fun setLeftImageScaleType(scaleType: ImageView.ScaleType) {
        binding.ivLeft.scaleType = scaleType
    }

    /**
     * En true → oculta la vista de la derecha y muestra el loading. En false restaura la visibilidad normal.
     */
    var isLoading = false
        set(value) {
            field = value
            if (value) {
                // if the loading is true, we are hiding everything
                showLoading()
            } else {
                // updateVisibility only re-shows views based on switchShown and on what ivRight
                // and tvRight currently hold, so content set while loading was on still appears.
                updateVisibility()
            }
        }

    /**
     * The overlay is set straight from a drawable resource without theme resolution; -1 hides it.
     */
    fun setOverlayImage(overlay: Int) {
        if (overlay != -1) {
            binding.ivOverlay.setImageResource(overlay)
            binding.ivOverlay.visibility = View.VISIBLE
        } else {
            binding.ivOverlay.visibility = View.GONE
        }
    }

    fun setOverlayImageScaleType(scaleType: ImageView.ScaleType) {
        binding.ivOverlay.scaleType = scaleType
    }

    fun getIsRightImageSelected(): Boolean {
        return binding.ivRight.isSelected
    }

    fun setRightImageSelected(selected: Boolean) {
        binding.ivRight.isSelected = selected
    }

    /**
     * Replaces any earlier listener. The platform also calls it when switchChecked changes the
     * state from code, not only on user taps.
     */
    fun setSwitchCheckedListener(func: (Boolean) -> Unit) {
        binding.switchView.setOnCheckedChangeListener { _, isChecked ->
            func(isChecked)
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the divider's space, so the row height stays the same
     * either way.
     */
    fun setDividerVisible(show: Boolean) {
        if (show) {
            binding.divider.visibility = View.VISIBLE
        } else {
            binding.divider.visibility = View.INVISIBLE
        }
    }

    /**
     * Reserva el slot de la derecha para el switch con el estado inicial dado.
     * No conecta el evento; para eso está [setSwitchCheckedListener].
     *
     * @param isSwitched estado inicial del switch (false por default; null equivale a false).
     */
    fun showSwitchView(isSwitched: Boolean? = false) {
        // The flag must be set before setupSwitchView, because the switchChecked setter pushes the
        // value to the widget only when switchShown is already true.
        switchShown = true
        setupSwitchView(isSwitched == true)
    }

    /**
     * Clones the container's current constraints, connects the description's bottom to the link's
     * top with zero margin and applies the set back. Doing it again gives the same result because
     * connect overwrites that one anchor.
     */
    private fun applyConstraints() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(binding.container)
        constraintSet.connect(ConfirmationSliderIds.tvDescription, ConstraintSet.BOTTOM, ConfirmationSliderIds.tvDescriptionLink, ConstraintSet.TOP, 0)
        constraintSet.applyTo(binding.container)
    }

    /**
     * Views are only hidden, and their content is kept, so updateVisibility can bring the right
     * one back later.
     */
    private fun showLoading() {
        binding.loading.visibility = View.VISIBLE
        binding.switchView.visibility = View.GONE
        binding.ivRight.visibility = View.GONE
        binding.tvRight.visibility = View.GONE
    }

    /**
     * Pinta el estado terminal de la vista de la derecha:
     *  - si [switchShown] → visible `switchView`;
     *  - elif drawable de right → visible `ivRight`;
     *  - elif texto de right no vacío → visible `tvRight`;
     *  - else → ninguno de los tres (al menos escondemos el loading).
     */
    private fun updateVisibility() {
        binding.loading.visibility = View.GONE
        if (switchShown) {
            // switch permanece visible sin importar el estado del switch
            binding.switchView.visibility = View.VISIBLE
        } else {
            // The image takes priority over the text: if ivRight has a drawable and tvRight has
            // non-blank text, only the image is shown again.
            if (binding.ivRight.drawable != null) {
                binding.ivRight.visibility = View.VISIBLE
            } else if (!binding.tvRight.text.isNullOrBlank()) {
                binding.tvRight.visibility = View.VISIBLE
            }
        }
    }

    init {
        // attachToRoot is true, so the inflated layout becomes the child of this FrameLayout; this
        // must come before getAttributes because every setter it calls touches binding.
        binding = ListItemBinding.inflate(LayoutInflater.from(context), this, true)
        getAttributes()
    }

    private fun getAttributes() {
        if (attrs != null) {
            // The styles default to defStyleAttr and there is no default style resource.
            val typedArray = getContext().obtainStyledAttributes(attrs, StyleableAttrs.ListItem, defStyleAttr, 0)
            try {
                with(typedArray) {
                    title = getString(StyleableAttrs.ListItem_title)
                    description = getString(StyleableAttrs.ListItem_description)
                    descriptionLink = getString(StyleableAttrs.ListItem_descriptionLink)
                    // -1 is returned when the attribute is absent; only ids of zero or more reach
                    // the setter, so a missing attribute never clears an existing drawable.
                    getResourceId(StyleableAttrs.ListItem_descriptionDrawableStart, -1).also {
                        if (it >= 0) {
                            descriptionDrawableStart = it
                        }
                    }
                    rightText = getString(StyleableAttrs.ListItem_rightText)
                    // The divider is shown unless the attribute is explicitly false.
                    setDividerVisible(getBoolean(StyleableAttrs.ListItem_showDivider, true))
                    setRightImage(getResourceId(StyleableAttrs.ListItem_rightImage, -1), getResourceId(StyleableAttrs.ListItem_rightImageTint, -1))
                    setLeftImage(getResourceId(StyleableAttrs.ListItem_leftImage, -1), getResourceId(StyleableAttrs.ListItem_leftImageTint, -1))
                    setOverlayImage(getResourceId(StyleableAttrs.ListItem_overlayImage, -1))
                    // -1 means the attribute is absent, and the scale type is then left at the
                    // layout's default; for example, a value of 6 selects CENTER_CROP from
                    // scaleTypes.
                    val scaleType = getInt(StyleableAttrs.ListItem_leftImageScaleType, -1)
                    if (scaleType >= 0) {
                        setLeftImageScaleType(scaleTypes[scaleType])
                    }
                    if (getBoolean(StyleableAttrs.ListItem_showSwitch, false)) showSwitchView()
                }
            } catch (e: Exception) {
                AppLogger.tag("ListItem").error("There was an error loading attributes.")
            } finally {
                // Runs on both success and failure, because the platform requires a TypedArray to
                // be recycled after use.
                typedArray.recycle()
            }
        }
    }

    /**
     * Muestra el avatar en lugar de la imagen izquierda y alinea el título (16 dp) con él.
     * Si [topRightIcon] no es null se pinta sobre el avatar, con o sin borde.
     */
    fun setupAvatarView(
        initials: String? = null,
        @ColorInt fillColor: Int? = null,
        photoUriString: String? = null,
        photoUri: Uri? = null,
        isQuaritecUser: Boolean? = false,
        topRightIcon: Drawable? = null,
        showTopRightIconBorder: Boolean = true,
        isBusiness: Boolean = false,
    ) {
        // The avatar takes the place of ivLeft, so the title gets the same 16 dp start margin as
        // with a left image.
        binding.tvTitle.applyStartMargin(16)
        binding.ivLeft.visibility = View.GONE
        with(binding.avatar) {
            visibility = View.VISIBLE
            bind(fillColor, photoUri, photoUriString, initials, isBusiness)
            // A null flag is treated as false.
            this.quaritecUser = isQuaritecUser == true
            if (topRightIcon != null) {
                setImageWithBorder(topRightIcon, showTopRightIconBorder)
            }
        }
    }

    private fun setupSwitchView(checked: Boolean) {
        binding.ivRight.visibility = View.GONE
        binding.tvRight.visibility = View.GONE
        binding.switchView.visibility = View.VISIBLE
        // This goes through the switchChecked setter, which now writes to switchView because
        // switchShown is already true.
        switchChecked = checked
        binding.loading.visibility = View.GONE
    }

    /**
     * Top and bottom always use the same dimension, while left and right are copied from this
     * FrameLayout's own padding and not from the container's.
     */
    private fun adjustLayoutVerticalPaddings(showDescription: Boolean = false) {
        binding.container.setPadding(
            paddingLeft,
            if (showDescription) resources.getDimensionPixelSize(DimenIds.listItemVerticalPaddingWithDescription) else resources.getDimensionPixelSize(DimenIds.listItemVerticalPadding),
            paddingRight,
            if (showDescription) resources.getDimensionPixelSize(DimenIds.listItemVerticalPaddingWithDescription) else resources.getDimensionPixelSize(DimenIds.listItemVerticalPadding),
        )
    }

    /**
     * The receiver's layoutParams must be ConstraintLayout.LayoutParams, or the cast throws. The
     * dp value is converted to pixels, so 16 becomes 16 times the display density.
     */
    private fun View.applyStartMargin(startMargin: Int) {
        val params = (layoutParams as ConstraintLayout.LayoutParams)
        params.setMargins(startMargin.dp.toPixels(resources), params.topMargin, params.rightMargin, params.bottomMargin)
        // Copying the left and right margins into marginStart and marginEnd keeps the relative
        // margins equal to the absolute ones, so the start offset also holds under relative layout
        // resolution.
        params.marginStart = params.leftMargin
        params.marginEnd = params.rightMargin
        layoutParams = params
    }

    /**
     * Only the switch is disabled explicitly; the rest of the content is dimmed to 0.35 alpha but
     * keeps its own enabled state and click listeners.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.switchView.isEnabled = enabled
        binding.root.alpha = if (enabled) 1f else 0.35f
    }

    /**
     * Unlike setRightImage, this only changes ivRight and does not touch tvRight or the switch.
     */
    fun setRightImageVisible(show: Boolean) {
        binding.ivRight.setVisible(show)
    }
}
