/*
 * Fills the Payment Tracker plan info card from a PtPlanInfoModel through the single public bind
 * call. In the error state only the separator and a terms and conditions link are added. Otherwise
 * each PriceGroup found in the description map reveals its title, description and rule, and the
 * allowance type decides whether the more info views and a fee line appear. The comparison tooltip
 * and the more info list are set up in both states. The list setup runs last because it hides a
 * group that the allowance step may have shown.
 */
package io.xyb.features.pricing.ptplaninfo.views

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import io.xyb.features.pricing.ptplaninfo.PtPlanInfoTypes.AllowanceType
import io.xyb.features.pricing.ptplaninfo.model.PtPlanInfoModel
import io.xyb.features.pricing.ptplaninfo.model.moreinfo.MoreInfoItem
import io.xyb.libraries.designsystem.lib.epoxy.ListEpoxyBuilder
import p21.hide
import p21.show
import a31.formatRemainingFee
import q01.toLink
import q30.PriceGroup
import t41.ColorRes
import t41.StringRes
import zv0.PtPlanInfoBinding

/**
 * A view that represents a Payment Tracker price description, which can be bound to a
 * [PtPlanInfoModel], a [Map] of descriptions per [PriceGroup] and an optional footer.
 * For every [PriceGroup] with a description, a label containing its plan name is shown.
 *
 * @param context Android context
 * @param attrs (optional) view attributes from XML file
 */
class PtPlanInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    // bind to view
    private val binding = PtPlanInfoBinding.inflate(LayoutInflater.from(context), this)

    // bind descriptions for each plan group
    private fun setPlanDescriptions(descStrings: Map<PriceGroup, SpannableStringBuilder>?, headerStrings: Map<PriceGroup, String>?) {
        // Each lookup builds a new PriceGroup instance as the key, so it finds an entry only
        // through PriceGroup equality; groups missing from the map, or a null map, leave their
        // views untouched.
        descStrings?.get(PriceGroup.BasicPriceGroup())?.let {
            setPlanName(PriceGroup.BasicPriceGroup(), headerStrings)
            binding.tvBasicDescription.text = it
        }

        descStrings?.get(PriceGroup.EssentialPriceGroup())?.let {
            setPlanName(PriceGroup.EssentialPriceGroup(), headerStrings)
            binding.tvEssentialDescription.text = it
        }

        descStrings?.get(PriceGroup.ClassicPriceGroup())?.let {
            setPlanName(PriceGroup.ClassicPriceGroup(), headerStrings)
            binding.tvClassicDescription.text = it
        }

        descStrings?.get(PriceGroup.PremiumPriceGroup())?.let {
            setPlanName(PriceGroup.PremiumPriceGroup(), headerStrings)
            binding.tvPremiumDescription.text = it
        }
    }

    /**
     * Sets up the view for the error state: shows the separator and the terms and conditions link.
     */
    private fun setupTermsAndConditions(onTermsAndConditionsClicked: () -> Unit) {
        val context = binding.root.context

        binding.viewSeparator.show()

        binding.termsConditions.show()
        // The resource string is turned into link text with toLink; the click is handled on the
        // whole TextView and forwarded to the caller's callback.
        binding.termsConditions.text = context.getString(StringRes.product_pricing_card_terms_and_conditions).toLink(context)
        binding.termsConditions.setOnClickListener { onTermsAndConditionsClicked() }
    }

    /**
     * Shows the 'More information' group and label.
     */
    private fun showMoreInfo() {
        binding.groupMoreInfo.show()
        binding.moreInfo.show()
    }

    /**
     * Called once per found group, it always shows the separator and the plan comparison label,
     * then reveals that group's title and description. It uses the header text when headerStrings
     * has one and otherwise keeps the title's current text.
     */
    private fun setPlanName(priceGroup: PriceGroup, headerStrings: Map<PriceGroup, String>?) {
        val header = headerStrings?.get(priceGroup)

        binding.viewSeparator.show()
        binding.tvPlanComparison.show()

        when (priceGroup) {
            is PriceGroup.BasicPriceGroup -> {
                binding.tvBasicTitle.show()
                binding.tvBasicDescription.show()
                binding.ruleBasicPlan.show()

                header?.let {
                    binding.tvBasicTitle.text = it
                }
            }
            is PriceGroup.EssentialPriceGroup -> {
                binding.tvEssentialTitle.show()
                binding.tvEssentialDescription.show()
                binding.ruleEssentialPlan.show()

                header?.let {
                    binding.tvEssentialTitle.text = it
                }
            }
            is PriceGroup.ClassicPriceGroup -> {
                binding.tvClassicTitle.show()
                binding.tvClassicDescription.show()
                binding.ruleClassicPlan.show()

                header?.let {
                    binding.tvClassicTitle.text = it
                }
            }
            is PriceGroup.PremiumPriceGroup -> {
                // The premium group has no rule view shown, unlike the other three.
                binding.tvPremiumTitle.show()
                binding.tvPremiumDescription.show()

                header?.let {
                    binding.tvPremiumTitle.text = it
                }
            }
            else -> {}
        }
    }

    /**
     * Shows the 'More information' views and, for [AllowanceType.WITH_FEE] with non-empty [PtPlanInfoModel.fees],
     * the fee label with [StringRes.product_pricing_association_card_tip_fee_exact] or
     * [StringRes.product_pricing_association_card_tip_fee_not_exact].
     *
     * @param model form model
     */
    private fun setupAllowanceType(model: PtPlanInfoModel) {
        when (model.allowanceType) {
            AllowanceType.NONE -> Unit
            AllowanceType.WITHOUT_FEE -> {
                showMoreInfo()
            }
            AllowanceType.WITH_FEE -> {
                // With a fee allowance, a null or empty fees value shows nothing at all, not even
                // the more info views that WITHOUT_FEE always shows.
                model.fees?.takeIf { it.isNotEmpty() }?.let {
                    showMoreInfo()

                    // show the fee label
                    binding.tvPtInfoFee.show()

                    // replacement string depends on whether the fee is exact
                    val replacementString = if (model.isFeeExact) StringRes.product_pricing_association_card_tip_fee_exact
                    else StringRes.product_pricing_association_card_tip_fee_not_exact

                    // show the fee icon and text
                    binding.ptInfoFee.show()
                    // formatRemainingFee builds the text from the fees, the exact or not-exact
                    // template chosen above and the blue_main color.
                    binding.tvPtInfoFee.text = it.formatRemainingFee(
                        replacementString,
                        ColorRes.blue_main,
                        context
                    )
                }
            }
        }
    }

    // shows the more info list when there are items, otherwise hides it
    private fun setupMoreInfo(moreInfo: List<MoreInfoItem>) {

        // A non-empty list swaps the static more info group and the insurance exclusions row for
        // the list: the group is hidden even if setupAllowanceType just showed it, while the
        // moreInfo label stays shown.
        if (moreInfo.isNotEmpty()) {
            binding.groupMoreInfo.hide()
            binding.liPtInfoInsuranceExclusions.hide()
            binding.moreInfo.show()
            binding.rvMoreInfo.show()

            // withModels rebuilds the list's models from moreInfo on each call.
            binding.rvMoreInfo.withModels {
                ListEpoxyBuilder(moreInfo).idOffset(100L).addTo(this)
            }
        } else {
            // An empty list only hides the list itself; the group and label keep whatever
            // visibility the allowance step gave them.
            binding.rvMoreInfo.hide()
        }
    }

    /**
     * Binds the model, the [descStrings] and the [footer] to the view
     *
     * @param model view model
     * @param descStrings if not null, populates the descriptions per [PriceGroup]
     * @param footer if not null, hides the comparison text
     * @param onTermsAndConditionsClicked a listener for taps on the terms and conditions link
     */
    fun bind(
        model: PtPlanInfoModel,
        descStrings: Map<PriceGroup, SpannableStringBuilder>?,
        footer: SpannableStringBuilder?,
        onTermsAndConditionsClicked: () -> Unit
    ) {
        binding.titleImage.setImageResource(model.image)

        binding.title.text = model.title
        binding.subtitle.text = model.subtitle

        // In the error state descStrings and the allowance fee are ignored; the terms link is set
        // up only here.
        if (model.isError) {
            setupTermsAndConditions(onTermsAndConditionsClicked)
        } else {
            setPlanDescriptions(descStrings, model.planNameStrings)
            setupAllowanceType(model)
        }

        // show the comparison text only when there is one and no footer is given
        binding.tooltipContainer.apply {
            // A null or empty comparisonOptional, or any non-null footer, hides the tooltip; for
            // example, comparison "X" with a null footer shows "X".
            if (!model.comparisonOptional.isNullOrEmpty() && footer == null) {
                text = model.comparisonOptional
                show()
            } else {
                hide()
            }
        }

        // This must stay after setupAllowanceType, since hiding groupMoreInfo for a non-empty list
        // relies on running later.
        setupMoreInfo(model.moreInfo)
    }
}
