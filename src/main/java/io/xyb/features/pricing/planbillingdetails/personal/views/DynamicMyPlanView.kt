/*
 * Renders one PlanModel into an inflated layout of text views, an icon, initials, tip banners,
 * buttons and an Epoxy list of sections. setupDynamicPlan is the entry point. It resolves the plan
 * colour once, fills the title, subtitle, payment dates and price, and then hands each optional
 * part to a private bind helper. Each helper reveals its view only when the model carries that
 * part. The binding created at construction is the shared state that every helper writes to, and
 * the section list is filled through the list's withModels callback.
 */
package io.xyb.features.pricing.planbillingdetails.personal.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import coil.Coil
import coil.request.ImageRequest
import com.airbnb.epoxy.EpoxyController
import planmodel.PlanModel
import planmodel.TipModel
import planlist.FooterModel
import planlist.PricingItemModel
import planlist.SectionHeaderModel
import io.xyb.libraries.designsystem.lib.view.tip.TipView
import viewext.TextFormatter
import viewext.hide
import viewext.show
import a31.FeeTextFormatter
import colors.ColorRes
import designres.DimenRes
import pricingtype.ActionType
import databinding.DynamicMyPlanBinding

class DynamicMyPlanView @JvmOverloads constructor (
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attachToParent set to true makes the layout's views children of this
     * ConstraintLayout itself, and every helper reaches them through this binding.
     */
    private val binding = DynamicMyPlanBinding.inflate(LayoutInflater.from(context), this, true)

    interface Listener {

    }

    /**
     * Property initialisers run in declaration order before this block, so binding already exists
     * when setupListeners reads it.
     */
    init {
        setupListeners()
    }

    /**
     * Called only when planModel.icon is non-null. Coil loads the image into the view
     * asynchronously. Tint and click are applied only when the icon model supplies them, and
     * otherwise any earlier colour filter or listener on the view stays as it was.
     */
    private fun bindPlanIcon(planModel: PlanModel, binding: DynamicMyPlanBinding) {
        with(binding) {
            ivMyPlanDynamicIcon.show()

            val iconModel = planModel.icon

            Coil.imageLoader(ivMyPlanDynamicIcon.context).enqueue(
                ImageRequest.Builder(ivMyPlanDynamicIcon.context).data(iconModel?.url).target(ivMyPlanDynamicIcon).build()
            )

            iconModel?.tintColor?.let {
                ivMyPlanDynamicIcon.setColorFilter(TextFormatter.resolveColor(it, root.context))
            }

            iconModel?.onClick?.let { onClick ->
                ivMyPlanDynamicIcon.setOnClickListener { onClick() }
            }
        }
    }

    /**
     * For each section in order, this emits a header, then one PricingItemModel per item using
     * planModel.colorHex, then a footer built from the section title together with its divider
     * flag, but only when that title is non-null. All models go into the controller that
     * withModels passes in.
     */
    private fun buildSectionModels(planModel: PlanModel, controller: EpoxyController) {
        planModel.sections.forEachIndexed { sectionIdx, section ->
            // Header
            SectionHeaderModel(section).id("header_$sectionIdx").addTo(controller)

            // Section items
            section.items.mapIndexed { itemIdx, item ->
                PricingItemModel(item, planModel.colorHex).id("item_${sectionIdx}_$itemIdx")
            }.forEach {
                it.addTo(controller)
            }

            section.title?.let {
                FooterModel(
                    it, ColorRes.sectionFooter, section.hasDivider
                ).id("footer_$sectionIdx").addTo(controller)
            }
        }
    }

    /**
     * Initials arrive as a pair, and both halves must be non-null for the view to be shown.
     * Otherwise the view's visibility is left untouched.
     */
    private fun bindInitials(planModel: PlanModel, binding: DynamicMyPlanBinding) {
        val initials = planModel.initials?.first
        val tint = planModel.initials?.second

        if (initials != null && tint != null) {
            binding.jntMyPlanDynamicInitials.show()
            binding.jntMyPlanDynamicInitials.setInitials(initials, tint)
        }
    }

    /**
     * The amount is shown in the resolved plan colour. The fee view is revealed only when a fee
     * exists, and FeeTextFormatter formats it after the raw text has been set.
     */
    private fun bindDescription(planModel: PlanModel, binding: DynamicMyPlanBinding, color: Int) {
        val descriptionTv = binding.tvMyPlanDynamicDescription
        descriptionTv.setTextColor(color)

        descriptionTv.text = planModel.priceModel?.amount
        planModel.priceModel?.fee?.let { fee ->
            binding.tvMyPlanDynamicFee.show()
            binding.tvMyPlanDynamicFee.text = fee
            FeeTextFormatter.format(binding.tvMyPlanDynamicFee, fee, fee, false)
        }
    }

    /**
     * Title, message, CTA and icon are copied onto the tip. The CTA handler reads onCtaClick at
     * click time, so a null callback makes the tap do nothing, and the colour is changed only when
     * the model supplies one.
     */
    private fun bindTipHeader(headerModel: TipModel, header: TipView) {
        header.show()
        header.setTitle(headerModel.title)
        header.setBody(headerModel.message)
        header.setCta(headerModel.cta)
        header.setCtaClickListener {
            headerModel.onCtaClick?.invoke()
        }
        header.loadIcon(headerModel.icon)

        headerModel.color?.let {
            header.setColor(TextFormatter.resolveColor(it, header.context))
        }
    }

    /**
     * Called only when inlineAction is non-null. The label and the click callback both come from
     * it.
     */
    private fun bindInlineButton(planModel: PlanModel, binding: DynamicMyPlanBinding) {
        binding.btnMyPlanDynamicInline.run {
            show()
            text = planModel.inlineAction?.label
            setOnClickListener {
                planModel.inlineAction?.onClick?.invoke()
            }
        }
    }

    /**
     * The separator is always shown here. The action type picks which of the two buttons appears,
     * and both read their label and callback from action.button. A null or other type leaves only
     * the separator visible.
     */
    private fun bindActionButton(planModel: PlanModel, binding: DynamicMyPlanBinding) {
        with(binding.myPlanSeparatorDynamic) {
            show()
            when (planModel.action?.type) {
                ActionType.BUTTON -> {
                    val btn = binding.btnMyPlanDynamicPrimary
                    btn.show()
                    btn.text = planModel.action?.button?.label
                    btn.setOnClickListener {
                        planModel.action?.button?.onClick?.invoke()
                    }
                }
                ActionType.LINK -> {
                    val btn = binding.btnMyPlanDynamicLink
                    btn.show()
                    btn.text = planModel.action?.button?.label
                    btn.setOnClickListener {
                        planModel.action?.button?.onClick?.invoke()
                    }
                }
                else -> {}
            }
        }
    }

    private fun setupListeners() {
        with(binding) {
            btnMyPlanDynamicInline.setOnClickListener { }

            btnMyPlanDynamicPrimary.setOnClickListener { }

            // The threshold is a dimension resolved to pixels, so it compares directly with
            // scrollY, which is also in pixels.
            val scrollThreshold = resources.getDimension(
                DimenRes.scrollThreshold
            )

            svMyPlanDynamic.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
                if (scrollY < scrollThreshold) {

                } else {

                }
            }
        }
    }

    // The listener is accepted but not kept.
    fun setListener(listener: Listener) {
    }

    /**
     * The colour is resolved from colorHex once and reused for the payment texts, the price and
     * the description.
     */
    fun setupDynamicPlan(planModel: PlanModel) {
        val color = TextFormatter.resolveColor(planModel.colorHex, binding.root.context)

        with(binding) {
            tvMyPlanDynamicTitle.text = planModel.title

            if (planModel.subtitle != null) {
                tvMyPlanDynamicSubtitle.text = planModel.subtitle
            } else {
                tvMyPlanDynamicSubtitle.hide()
            }

            // When paymentDates is null, both the label view and the date view are hidden.
            planModel.paymentDates?.let { dates ->
                tvMyPlanDynamicNextPayment.text = TextFormatter.formatText(dates.label, root.context, color)
                tvMyPlanDynamicNextPaymentDate.text = TextFormatter.formatText(dates.date, root.context, color)
            } ?: run {
                tvMyPlanDynamicNextPayment.hide()
                tvMyPlanDynamicNextPaymentDate.hide()
            }

            // A null total is passed through to formatText as is, and the price takes the plan
            // colour both through formatting and as its text colour.
            tvMyPlanDynamicPrice.text = TextFormatter.formatText(
                planModel.priceModel?.total, root.context, color
            )

            tvMyPlanDynamicPrice.setTextColor(color)

            bindInitials(planModel, binding)
            planModel.icon?.let { bindPlanIcon(planModel, binding) }

            if (planModel.showHeaderTip) {
                bindTipHeader(planModel.tipHeader, tipDynamicHeader)
            }
            if (planModel.showSubHeaderTip) {
                bindTipHeader(planModel.tipSubHeader, tipDynamicSubHeader)
            }

            planModel.inlineAction?.let { bindInlineButton(planModel, binding) }

            bindDescription(planModel, binding, color)

            planModel.action?.let {
                bindActionButton(planModel, binding)
            }

            // withModels stores a build callback. buildSectionModels runs with the list's
            // controller as receiver each time the list rebuilds its models.
            rvMyPlanDynamicSections.withModels { buildSectionModels(planModel, this) }
        }
    }
}
