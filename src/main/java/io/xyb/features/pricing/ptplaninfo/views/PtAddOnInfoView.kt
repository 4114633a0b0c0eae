/*
 * Builds an add-on description card. The constructor inflates the shared layout into this view,
 * and render fills the image, title, subtitle, description and disclaimers from a
 * PtAddOnInfoModel. addAddOn appends one add-on block per call into the description container. For
 * credit builder, the block's texts are formatted from string resources with values taken from the
 * disclaimers map by key, while personal loans uses its layout unchanged. The two calls touch
 * separate views and can be made in either order.
 */
package io.xyb.features.pricing.ptplaninfo.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import io.xyb.features.pricing.ptplaninfo.model.PtAddOnInfoModel
import iw0.AddOnType
import p21.show
import s21.setTextAppearanceStyle
import t41.ColorRes
import t41.StringRes
import zv0.AddOnCreditBuilderBinding
import zv0.AddOnPersonalLoansBinding
import zv0.PtAddOnInfoBinding

/**
 * A view that represents a Payment Tracker Add-On description, which can be bound to a
 * [PtAddOnInfoModel] and dynamically add [AddOnType.PERSONAL_LOANS] and [AddOnType.CREDIT_BUILDER].
 *
 * @param context Android context
 * @param attrs (optional) view attributes from XML file
 */
class PtAddOnInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    // bind to view
    private val binding: PtAddOnInfoBinding = PtAddOnInfoBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Adds a new [AddOnType] description to the view by inflating the corresponding view and adding the strings to it.
     *
     * @param addOnType which [AddOnType] will be added.
     * @param disclaimers the map containing the disclaimers for [AddOnType.CREDIT_BUILDER].
     */
    fun addAddOn(addOnType: AddOnType, disclaimers: Map<String, String>?) {
        when (addOnType) {
            AddOnType.PERSONAL_LOANS -> {
                // no disclaimers to fill in for personal loans
                AddOnPersonalLoansBinding.inflate(LayoutInflater.from(context)).apply {
                    binding.addOnDescriptionContainer.addView(addOnPersonalLoansLayout)
                }
            }
            AddOnType.CREDIT_BUILDER -> {
                AddOnCreditBuilderBinding.inflate(LayoutInflater.from(context)).apply {

                    tvAllPlansDescriptionAmount.setTextAppearanceStyle(ColorRes.s_paragraph_base)
                    // Each string resource takes its values from disclaimers by key; when the map
                    // is null or a key is absent, null is passed as that format argument.
                    tvAllPlansDescriptionAmount.text = context.getString(StringRes.product_pricing_card_add_on_credit_builder_description, disclaimers?.get("cb_monthly_fee"))
                    monthlyFeeDisclaimer.text = context.getString(StringRes.product_pricing_card_add_on_credit_builder_disclaimer_1, disclaimers?.get("cb_monthly_fee"))
                    repAprDisclaimer.text = context.getString(StringRes.product_pricing_card_add_on_credit_builder_disclaimer_2, disclaimers?.get("cb_rep_apr"), disclaimers?.get("cb_rep_amount"))

                    // Every call inflates and appends a fresh block and nothing removes earlier
                    // ones, so calling twice with the same type shows the block twice.
                    binding.addOnDescriptionContainer.addView(addOnCreditBuilderLayout)
                }
            }
        }
    }

    /**
     * Renders the model to the view
     *
     * @param model view model
     */
    fun render(model: PtAddOnInfoModel): Unit? = binding.run {
        topImage.setImageResource(model.image)

        title.text = model.title
        subtitle.text = model.subtitle
        description.text = model.description

        disclaimerOne.text = model.disclaimer1
        // When disclaimerTwo is null the view's visibility is not changed here, so it stays as the
        // layout or an earlier render left it.
        model.disclaimer2?.let {
            // render second disclaimer only if needed
            disclaimerTwo.show()
            disclaimerTwo.text = it
        }
    }

    companion object
}
