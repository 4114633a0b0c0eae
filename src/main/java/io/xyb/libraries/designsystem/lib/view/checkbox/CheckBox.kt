/*
 * Wraps an inflated checkbox and its label in a FrameLayout. The label text and the starting
 * checked state are read from XML attributes when the view is built. A check-changed listener
 * picks CheckBoxStateRes.checkedText or uncheckedText for the label on every toggle. Tapping the
 * label toggles the box unless the label has been given a movement method for links.
 */
package io.xyb.libraries.designsystem.lib.view.checkbox

import android.content.Context
import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.FrameLayout
import androidx.core.widget.TextViewCompat
import databinding.CheckBoxBinding
import logging.AppLogger
import resources.StyleableAttrs
import theme.CheckBoxStateRes

/**
 * A lighter version of the Android Checkbox
 * with TextView and logic
 */
class CheckBox : FrameLayout {

  /**
   * Reads the inner widget, so it reflects toggles made through the label or the box. The checked
   * field changes only through setChecked.
   */
  val isChecked: Boolean get() = binding.checkBox.isChecked

  private val binding: CheckBoxBinding
  private var checked = false

  // "This" represents the state of the button, can be checked or not.
  fun setChecked(value: Boolean) {
    checked = value
    binding.checkBox.isChecked = value
  }

  /**
   * The getter reads the label, so the backing field only mirrors what the setter last wrote.
   */
  var text: CharSequence? = null
    get() = binding.label.text
    set(value) {
      field = value
      binding.label.text = value
    }

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
      context, attrs, defStyle
  ) {
    // binding must exist before the next two calls, which both use it. bindListeners runs before
    // getAttributes, so a checked state set from XML already goes through the listener and gets
    // the matching label resource.
    binding = CheckBoxBinding.inflate(LayoutInflater.from(context), this, true)
    bindListeners()
    getAttributes(attrs, defStyle)
  }

  private fun bindListeners() = binding.run {
    checkBox.setOnCheckedChangeListener { _, isChecked ->
      val color = if (isChecked) CheckBoxStateRes.checkedText else CheckBoxStateRes.uncheckedText
      TextViewCompat.setTextAppearance(label, color)
    }
    label.setOnClickListener {
      // After setClickableSpan installs a movement method, label taps go to the links and no
      // longer toggle the box.
      if (label.movementMethod == null) {
        checkBox.isChecked = !checkBox.isChecked
      }
    }
  }

  /**
   * This replaces the listener set in bindListeners, since only one check listener is kept. That
   * is why it repeats the label resource step before calling func.
   */
  fun setOnCheckedListener(func: (Boolean) -> Unit) = binding.run {
    checkBox.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
      val color = if (isChecked) CheckBoxStateRes.checkedText else CheckBoxStateRes.uncheckedText
      TextViewCompat.setTextAppearance(label, color)
      func(isChecked)
    }
  }

  /**
   * The transparent highlight color means tapping a link shows no highlight.
   */
  fun setClickableSpan(clickableSpan: CharSequence) = binding.run {
    text = clickableSpan
    label.movementMethod = LinkMovementMethod.getInstance()
    label.highlightColor = Color.TRANSPARENT
  }

  private fun getAttributes(
    attrs: AttributeSet?,
    defStyle: Int
  ) {
    // With null attrs nothing is read, so the text stays null and the box starts unchecked.
    attrs?.let {
      val typedArray = context.obtainStyledAttributes(
          attrs,
          StyleableAttrs.checkBox, defStyle, 0
      )
      // A failed read is only logged. finally recycles the TypedArray in every case.
      try {
        this.text = typedArray.getString(StyleableAttrs.checkBoxText)
        binding.checkBox.isChecked = typedArray.getBoolean(StyleableAttrs.checkBoxChecked, false)
      } catch (e: Exception) {
        AppLogger.logger.tag("ExampleCheckBox")
            .error("There was an error loading attributes.")
      } finally {
        typedArray.recycle()
      }
    }
  }
}
