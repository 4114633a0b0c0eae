/*
 * Forwards styleable arrays and attribute indexes from R for six views: tip, avatar, budget
 * circle, toolbar, auto-complete and list item. Each IntArray is passed to obtainStyledAttributes,
 * and the index getters under it read values from the TypedArray that call returns. An index is
 * only meaningful with the array of its own view, since every view numbers its attributes
 * separately. Every member is a getter, so R is read on each use.
 */
package designres

import io.xyb.R

/** Styleable attributes of the design-system views. */
object StyleableAttrs {
    /**
     * The tip view's state, icon, title, two message lines and call to action.
     */
    val TipView: IntArray get() = R.styleable.TipView
    val TipView_state get() = R.styleable.TipView_state
    val TipView_icon get() = R.styleable.TipView_icon
    val TipView_title get() = R.styleable.TipView_title
    val TipView_message1 get() = R.styleable.TipView_message1
    val TipView_message2 get() = R.styleable.TipView_message2
    val TipView_cta get() = R.styleable.TipView_cta
    /**
     * The avatar's initials, their size and a right-hand image.
     */
    val AvatarView: IntArray get() = R.styleable.AvatarView
    val AvatarView_initials get() = R.styleable.AvatarView_initials
    val AvatarView_initialsSize get() = R.styleable.AvatarView_initialsSize
    val AvatarView_rightImage get() = R.styleable.AvatarView_rightImage
    /**
     * The budget circle reads only its stroke width.
     */
    val BudgetCircleView: IntArray get() = R.styleable.BudgetCircleView
    val BudgetCircleView_strokeWidth get() = R.styleable.BudgetCircleView_strokeWidth
    /**
     * The Toolbar names map to R's XybToolbar entries, so in XML the attributes belong to the
     * XybToolbar styleable while code uses the shorter name.
     */
    val Toolbar: IntArray get() = R.styleable.XybToolbar
    val Toolbar_title get() = R.styleable.XybToolbar_title
    val Toolbar_titleTextAppearance get() = R.styleable.XybToolbar_titleTextAppearance
    val Toolbar_subtitle get() = R.styleable.XybToolbar_subtitle
    val Toolbar_subtitleTextAppearance get() = R.styleable.XybToolbar_subtitleTextAppearance
    val Toolbar_linkText get() = R.styleable.XybToolbar_linkText
    val Toolbar_linkIcon get() = R.styleable.XybToolbar_linkIcon
    val Toolbar_linkTextAppearance get() = R.styleable.XybToolbar_linkTextAppearance
    val Toolbar_tint get() = R.styleable.XybToolbar_tint
    val Toolbar_navigationIcon get() = R.styleable.XybToolbar_navigationIcon
    val Toolbar_menuIcon get() = R.styleable.XybToolbar_menuIcon
    val Toolbar_centerProgress get() = R.styleable.XybToolbar_centerProgress
    val Toolbar_bottomProgress get() = R.styleable.XybToolbar_bottomProgress
    val Toolbar_supportActionBar get() = R.styleable.XybToolbar_supportActionBar
    /**
     * The auto-complete attributes carry an ac_ prefix in R, and the same prefix stays in these
     * names.
     */
    val AutoCompleteView: IntArray get() = R.styleable.AutoCompleteView
    val AutoCompleteView_ac_errorText get() = R.styleable.AutoCompleteView_ac_errorText
    val AutoCompleteView_ac_helperText get() = R.styleable.AutoCompleteView_ac_helperText
    val AutoCompleteView_ac_errorIcon get() = R.styleable.AutoCompleteView_ac_errorIcon
    val AutoCompleteView_ac_icon get() = R.styleable.AutoCompleteView_ac_icon
    val AutoCompleteView_ac_hint get() = R.styleable.AutoCompleteView_ac_hint
    val AutoCompleteView_ac_imeOptions get() = R.styleable.AutoCompleteView_ac_imeOptions
    val AutoCompleteView_ac_allCaps get() = R.styleable.AutoCompleteView_ac_allCaps
    val AutoCompleteView_ac_inputType get() = R.styleable.AutoCompleteView_ac_inputType
    val AutoCompleteView_ac_maxLength get() = R.styleable.AutoCompleteView_ac_maxLength
    /**
     * A list item's title, description with its link and start drawable, right text, divider,
     * left, right and overlay images with tints and scale type, and a switch.
     */
    val ListItem: IntArray get() = R.styleable.ListItem
    val ListItem_title get() = R.styleable.ListItem_title
    val ListItem_description get() = R.styleable.ListItem_description
    val ListItem_descriptionLink get() = R.styleable.ListItem_descriptionLink
    val ListItem_descriptionDrawableStart get() = R.styleable.ListItem_descriptionDrawableStart
    val ListItem_rightText get() = R.styleable.ListItem_rightText
    val ListItem_showDivider get() = R.styleable.ListItem_showDivider
    val ListItem_rightImage get() = R.styleable.ListItem_rightImage
    val ListItem_rightImageTint get() = R.styleable.ListItem_rightImageTint
    val ListItem_leftImage get() = R.styleable.ListItem_leftImage
    val ListItem_leftImageTint get() = R.styleable.ListItem_leftImageTint
    val ListItem_overlayImage get() = R.styleable.ListItem_overlayImage
    val ListItem_leftImageScaleType get() = R.styleable.ListItem_leftImageScaleType
    val ListItem_showSwitch get() = R.styleable.ListItem_showSwitch
}
