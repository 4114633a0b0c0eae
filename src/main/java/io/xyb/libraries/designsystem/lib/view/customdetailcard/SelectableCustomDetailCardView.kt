/*
 * A selectable card that wraps an inner card view and a secondary action button. It reads its
 * title, action icon and action title from XML attributes when it is constructed. Clicks on the
 * card and on the button go to the two listener callbacks separately. The title, description and
 * selection state are passed through to the inner card, while the action title and icon live on
 * this view's own bindings.
 */
package io.xyb.libraries.designsystem.lib.view.customdetailcard

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import databinding.SelectableCustomDetailCardBinding
import designresources.StyleableAttrs
import logging.AppLogger

class SelectableCustomDetailCardView @JvmOverloads constructor(
  context: Context,
  val attrs: AttributeSet? = null,
  val defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  private val binding =
    SelectableCustomDetailCardBinding.inflate(LayoutInflater.from(context), this, true)

  var listener: ActionListener? = null

  interface ActionListener {
    fun onCardClick()
    fun onActionClick()
  }

  init {
    loadAttributes()
    bindClickListeners()
  }

  private fun bindTitle(title: String?, buttonIcon: Int) {
    title?.let { setTitle(it) }
    // A value of -1 is the fallback given to getResourceId, so the action icon is set only when
    // the attribute is present.
    if (buttonIcon != -1) {
      setActionIcon(buttonIcon)
    }
  }

  private fun loadAttributes() {
    // Without attributes nothing is bound. Any exception is logged rather than thrown, and the
    // finally block always recycles the TypedArray.
    if (attrs != null) {
      val a =
        context.obtainStyledAttributes(attrs, StyleableAttrs.SelectableCustomDetailCardView, defStyleAttr, 0)
      try {
        val title = a.getString(StyleableAttrs.SelectableCustomDetailCardView_title)
        val buttonIcon = a.getResourceId(StyleableAttrs.SelectableCustomDetailCardView_buttonIcon, -1)
        val actionTitle = a.getString(StyleableAttrs.SelectableCustomDetailCardView_actionTitle)
        bindTitle(title, buttonIcon)
        setActionTitle(actionTitle)
      } catch (e: Exception) {
        AppLogger.logger.tag(SelectableCustomDetailCardView::class.java.simpleName)
          .log("There was an error loading attributes.")
      } finally {
        a.recycle()
      }
    }
  }

  private fun bindClickListeners() {
    // The card and the secondary button report separately, and each click is ignored while
    // listener is null.
    binding.card.setOnClickListener {
      listener?.onCardClick()
    }
    binding.secondaryButton.setOnClickListener {
      listener?.onActionClick()
    }
  }

  fun setActionTitle(actionTitle: String?) {
    actionTitle?.let {
      binding.actionTitle.text = it
    }
  }

  fun setActionTitleRes(@StringRes actionTitleRes: Int?) {
    // A null resource id becomes a null title, which setActionTitle treats as "leave the current
    // text unchanged".
    setActionTitle(actionTitleRes?.let { context.getString(it) })
  }

  fun setTitle(title: String?) {
    // A null title leaves the inner card's title as it was.
    title?.let {
      binding.card.setTitle(title)
    }
  }

  fun setDescription(description: String?) {
    binding.card.setDescription(description)
  }

  fun setActionIcon(icon: Int) {
    binding.actionIcon.setImageResource(icon)
  }

  fun setSelection(selected: Boolean) {
    // Selection is stored as the inner card's isSelected state, not as a field on this view.
    binding.card.isSelected = selected
  }
}
