/*
 * A detail card that inflates its layout into itself and fills in its title, title icon, action
 * icon and action title from XML attributes during construction. Afterwards, callers change it
 * through the public setters and receive clicks on the action container through listener.
 * setErrorState switches the title icon tint and title text colour between the error colour and
 * the default colour.
 */
package io.xyb.libraries.designsystem.lib.view.customdetailcard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import colors.ColorRes
import databinding.CustomDetailCardBinding
import designresources.StyleableAttrs
import logging.AppLogger
import viewutils.ColorResolver
import viewutils.ViewTintUtils
import viewutils.setVisible

class CustomDetailCardView @JvmOverloads constructor(
  context: Context,
  val attrs: AttributeSet? = null,
  val defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {


  private val binding: CustomDetailCardBinding =
    CustomDetailCardBinding.inflate(LayoutInflater.from(context), this, true)

  var listener: ActionListener? = null

  interface ActionListener {
    fun onActionClick(customDetailCardView: CustomDetailCardView)
  }

  init {
    loadAttributes()
    bindClickListeners()
  }

  /**
   * A value of -1 is the fallback given to getResourceId, so only icons that were actually
   * supplied get applied. The tint runs even when no icon was given, so the title icon always
   * starts in the default colour, matching setErrorState(false).
   */
  private fun bindTitle(title: String?, icon: Int, buttonIcon: Int) {
    title?.let { setTitle(it) }
    if (icon != -1) {
      setTitleIcon(icon)
    }
    if (buttonIcon != -1) {
      setActionIcon(buttonIcon)
    }

    ViewTintUtils.tint(binding.ivTitleImage, ColorRes.colorDefault)
  }

  private fun loadAttributes() {
    // A view built in code has no attributes, so nothing is bound. An exception while reading
    // attributes is only logged, which can leave the card partly bound. The finally block always
    // recycles the TypedArray.
    attrs?.let {
      val a =
        context.obtainStyledAttributes(it, StyleableAttrs.CustomDetailCardView, defStyleAttr, 0)
      try {
        val title = a.getString(StyleableAttrs.CustomDetailCardView_title)
        val icon = a.getResourceId(StyleableAttrs.CustomDetailCardView_titleIcon, -1)
        val buttonIcon = a.getResourceId(StyleableAttrs.CustomDetailCardView_buttonIcon, -1)
        val actionTitle = a.getString(StyleableAttrs.CustomDetailCardView_actionTitle)
        bindTitle(title, icon, buttonIcon)
        setActionTitle(actionTitle)
      } catch (e: Exception) {
        AppLogger.logger.tag(CustomDetailCardView::class.java.simpleName)
          .log("There was an error loading attributes.")
      } finally {
        a.recycle()
      }
    }
  }

  private fun bindClickListeners() {
    binding.rlUpdateContainer.setOnClickListener {
      // The click is ignored while listener is null. The card passes itself so one listener can
      // serve several cards.
      listener?.onActionClick(this)
    }
  }

  fun setActionTitle(actionTitle: String?) {
    // A null title keeps the current text rather than clearing it, unlike setData, which always
    // overwrites.
    actionTitle?.let {
      binding.tvActionTitle.text = it
    }
  }

  fun setData(data: String) {
    binding.tvData.text = data
  }

  fun setDescription(description: String?) {
    binding.tvData.text = description
  }

  fun setTitle(title: String?) {
    title?.let {
      binding.tvTitle.text = it
    }
  }

  fun setActionIcon(icon: Int) {
    binding.ivActionIcon.setImageResource(icon)
  }

  fun setTitleIcon(icon: Int) {
    binding.ivTitleImage.setImageResource(icon)
  }

  fun setActionButtonVisibility(isVisible: Boolean) = binding.rlUpdateContainer.setVisible(isVisible)

  fun setErrorState(error: Boolean) {
    if (error) {
      ViewTintUtils.tint(binding.ivTitleImage, ColorRes.colorError)
      binding.tvTitle.setTextColor(ColorResolver.resolveColor(context, ColorRes.colorError))
    } else {
      ViewTintUtils.tint(binding.ivTitleImage, ColorRes.colorDefault)
      binding.tvTitle.setTextColor(ColorResolver.resolveColor(context, ColorRes.colorDefault))
    }
  }
}
