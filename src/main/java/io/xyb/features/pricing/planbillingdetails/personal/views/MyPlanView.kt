/*
 * Renders a plan summary card. Callers pick one show* entry point per plan state. That entry point
 * sets the title, the tint of the price and period text and which buttons show, then usually hands
 * off to bindPlanModel. bindPlanModel builds the allowance list, picks the per-month or per-year
 * label and savings tips from price group and billing frequency, and fills in the price with an
 * optional crossed-out full price and discount tip. Last, it fills in the payment, refill or
 * pending-payment row. Every tap and scroll change goes to the one PlanActionListener stored by
 * setListener, and each call touches only the views it names, so visibility set by an earlier call
 * stays until another path changes it.
 */
package io.xyb.features.pricing.planbillingdetails.personal.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.widget.NestedScrollView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import dw0.AllowanceItemType
import dw0.OldPlanModel
import dw0.PlanModel
import fw0.AllowanceModel
import fw0.OldPlanAllowanceModel
import fw0.TopUpAllowanceModel
import io.xyb.features.pricing.planbillingdetails.view.A210BannerView
import p21.gone
import p21.setVisible
import p21.show
import a31.FeeTextFormatter
import s21.TextViewStyler
import t41.ColorRes
import t41.DrawableIds
import t41.StringRes
import viewext.ViewTintUtils
import designres.DimenRes
import q30.PaymentState
import q30.PriceGroup
import v10.BillingFrequency
import v10.PlanDiscount
import tipstatus.StatusStyle
import zv0.MyPlanViewBinding

class MyPlanView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init and never replaced, so every method below works on the same inflated
     * views.
     */
    private val binding: MyPlanViewBinding

    /**
     * Stays null until setListener is called; every callback uses a safe call, so taps and scrolls
     * before then do nothing.
     */
    private var listener: PlanActionListener? = null

    init {
        // Inflates with this view as parent and attachToParent true, so the layout's views become
        // children of this ConstraintLayout. This must come before the two setup calls, which read
        // binding.
        binding = MyPlanViewBinding.inflate(LayoutInflater.from(context), this, true)
        setupClickListeners()
        setupPriceInfoLink()
    }

    /**
     * Same steps as showActivePaidPlan and showCancelledPlan, differing only in tint and title: it
     * shows the change-plan link and manage button, hides both upgrade buttons, then binds the
     * model.
     */
    fun showActivePlan(
        planModel: PlanModel,
        allowanceItems: List<AllowanceItemType>
    ) {
        setupColors(ColorRes.PURPLE_0460C1)
        binding.tvMyPlanTitle.text = resources.getText(StringRes.my_plan_title_active)
        setupPaidTierButtonVisibility()
        bindPlanModel(planModel, allowanceItems)
        binding.tvPtFullPricingInfo.show()
    }

    fun showActivePaidPlan(
        planModel: PlanModel,
        allowanceItems: List<AllowanceItemType>
    ) {
        setupColors(ColorRes.BLUE_INTERACTIVE_287BFF)
        binding.tvMyPlanTitle.text = resources.getText(StringRes.my_plan_title_active)
        setupPaidTierButtonVisibility()
        bindPlanModel(planModel, allowanceItems)
        binding.tvPtFullPricingInfo.show()
    }

    fun showCancelledPlan(
        planModel: PlanModel,
        allowanceItems: List<AllowanceItemType>
    ) {
        setupColors(ColorRes.PLAN_CANCELLED)
        binding.tvMyPlanTitle.text = resources.getText(StringRes.my_plan_title_cancelled)
        setupPaidTierButtonVisibility()
        bindPlanModel(planModel, allowanceItems)
        binding.tvPtFullPricingInfo.show()
    }

    /**
     * Passes oldPlanModel through to the allowance list, where ATM_OLD_PLAN items and
     * AllowanceModel receive it; the non-starter entry points pass null instead.
     */
    fun showStarterPlan(
        planModel: PlanModel,
        allowanceItems: List<AllowanceItemType>,
        oldPlanModel: OldPlanModel
    ) {
        setupStarterLayout()
        bindPlanModel(planModel, allowanceItems, oldPlanModel)
        binding.tvPtFullPricingInfo.show()
    }

    fun showPaidTierPlan(
        planModel: PlanModel,
        allowanceItems: List<AllowanceItemType>,
        oldPlanModel: OldPlanModel
    ) {
        setupPaidTierLayout()
        bindPlanModel(planModel, allowanceItems, oldPlanModel)
        binding.tvPtFullPricingInfo.show()
    }

    /**
     * Uses the PLAN_DEFAULT tint and the default title via resetToDefaultColors before binding.
     */
    fun showPlan(
        planModel: PlanModel,
        allowanceItems: List<AllowanceItemType>
    ) {
        resetToDefaultColors()
        bindPlanModel(planModel, allowanceItems)
        binding.tvPtFullPricingInfo.show()
    }

    /**
     * Differs from showDowngradeOngoing only in tint (BLUE_MID, the setupPlanColorsAndText
     * default, versus PLAN_DEFAULT). It uses bindStarterPlan, so no yearly promotion or date logic
     * runs.
     */
    fun showDefaultDowngradeOngoing(
        planModel: PlanModel,
        allowanceItems: List<AllowanceItemType>
    ) {
        setupPlanColorsAndText()
        bindStarterPlan(planModel, allowanceItems)
        hideUpgradeButtons()
        binding.tvPtFullPricingInfo.show()
    }

    /**
     * Hides the next-payment group and discount layout before binding. bindPlanModel still writes
     * the date texts, but they stay hidden through the group.
     */
    fun showPlanWithoutNextPayment(
        planModel: PlanModel,
        allowanceItems: List<AllowanceItemType>
    ) {
        setupColors(ColorRes.PLAN_HIGHLIGHTED)
        binding.tvMyPlanTitle.text = resources.getText(StringRes.my_plan_title_refill)
        // Pins the date to the container's end and hides the info icon; see
        // resetLayoutConstraints.
        resetLayoutConstraints()
        binding.tvPtChangePlan.gone()
        binding.gpNextPayment.gone()
        binding.flDiscountLayout.gone()
        bindPlanModel(planModel, allowanceItems)
        binding.tvPtFullPricingInfo.show()
    }

    fun showRefillPlan(
        planModel: PlanModel,
        allowanceItems: List<AllowanceItemType>
    ) {
        setupColors(ColorRes.GRAY_5C6671)
        resetLayoutConstraints()
        binding.tvMyPlanTitle.text = resources.getText(StringRes.my_plan_title_refill)
        binding.tvPtChangePlan.gone()
        // The label is set before binding, but setupFutureDateViews may overwrite it: when
        // nextPaymentInfo is non-null it switches the label back to the next-payment text.
        binding.tvMyPlanNextPaymentLabel.text = resources.getString(StringRes.my_plan_refill_date)
        bindPlanModel(planModel, allowanceItems)
        binding.tvPtFullPricingInfo.show()
    }

    fun showHighlightedRefillPlan(
        planModel: PlanModel,
        allowanceItems: List<AllowanceItemType>
    ) {
        setupColors(ColorRes.PLAN_HIGHLIGHTED)
        binding.tvMyPlanTitle.text = resources.getText(StringRes.my_plan_title_highlighted_refill)
        resetLayoutConstraints()
        binding.tvPtChangePlan.gone()
        binding.tvMyPlanNextPaymentLabel.text = resources.getString(StringRes.my_plan_refill_date)
        bindPlanModel(planModel, allowanceItems)
        binding.tvPtFullPricingInfo.show()
    }

    fun clearBanner() {
        // Delegates to the banner's own reset.
        binding.bannerView.reset()
    }

    fun resetBannerPadding() {
        // Zeroes all four paddings of the plan container.
        binding.clPlanContainer.setPadding(0, 0, 0, 0)
    }

    /**
     * Also called at the end of both downgrade flows, after the layout setup has already shown the
     * change-plan link.
     */
    fun hideUpgradeButtons() {
        binding.btnMyPlanUpgrade.gone()
        binding.btnPtUpgradePlan.gone()
        binding.tvPtChangePlan.gone()
        binding.ptSeperator7.gone()
    }

    fun setListener(listener: PlanActionListener) {
        this.listener = listener
    }

    // region Click handlers

    private fun setupClickListeners() {
        binding.tvSeeFeatures.setOnClickListener { listener?.onSeeFeatures() }
        binding.tvPtChangePlan.setOnClickListener { listener?.onChangePlan() }
        binding.btnMyPlanUpgrade.setOnClickListener { listener?.onChangePlan() }
        binding.btnPtUpgradePlan.setOnClickListener { listener?.onChangePlan() }
        binding.ivMyPlanInfo.setOnClickListener { listener?.onUpgradeInfo() }
        binding.tvMyPlanStayOnPlan.setOnClickListener { listener?.onStayOnPlan() }
        binding.btnMyPlanManage.setOnClickListener { listener?.onManagePlan() }
        // Read once at construction. A scroll position below it reports onScrolledUp, and anything
        // at or past it reports onScrolledDown, on every scroll change, not just on crossings.
        val offset = context.resources.getDimension(DimenRes.XXX_LARGE)
        binding.nsvMyPlan.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                if (scrollY < offset) {
                    listener?.onScrolledUp()
                } else {
                    listener?.onScrolledDown()
                }
            }
        )
    }

    private fun setupPriceInfoLink() {
        // Builds the styled link text once. The click forwards to onPriceInfo, and every show*
        // method makes this view visible again.
        binding.tvPtFullPricingInfo.text = FeeTextFormatter.formatText(
            StringRes.my_plan_full_pricing_info,
            ColorRes.BLUE_INTERACTIVE_0040FF,
            context
        )
        binding.tvPtFullPricingInfo.setOnClickListener { listener?.onPriceInfo() }
    }

    // endregion

    // region Plan setup

    private fun setupStarterLayout() {
        // Starter layout: grey tint, date pinned to the end, features link, starter group and
        // change-plan link hidden.
        setupColors(ColorRes.GRAY_5C6671)
        resetLayoutConstraints()
        binding.tvMyPlanTitle.text = resources.getText(StringRes.my_plan_title_starter)
        binding.tvSeeFeatures.gone()
        binding.gpMpStarter.gone()
        binding.tvPtChangePlan.gone()
    }

    private fun setupPaidTierLayout() {
        // Unlike the starter layout, this resets constraints before tinting, and it hides the
        // manage button via the false argument.
        resetLayoutConstraints()
        setupColors(ColorRes.BLUE_INTERACTIVE_287BFF)
        binding.tvMyPlanTitle.text = resources.getText(StringRes.my_plan_title_paid_tier)
        binding.tvSeeFeatures.gone()
        setupPaidTierButtonVisibility(false)
        // Sets the label up front; setupFutureDateViews later replaces it with the refill text
        // when there is no next payment info.
        binding.tvMyPlanNextPaymentLabel.text = context.getString(StringRes.my_plan_next_payment)
    }

    private fun setupPlanColorsAndText(
        colorRes: Int = ColorRes.BLUE_MID
    ) {
        setupColors(colorRes)
        binding.tvMyPlanTitle.text = resources.getText(StringRes.my_plan_title_default)
        setupPaidTierButtonVisibility()
    }

    private fun resetToDefaultColors() {
        setupPlanColorsAndText(colorRes = ColorRes.PLAN_DEFAULT)
    }

    /**
     * Upgrade buttons are always hidden here and the change-plan link always shown, so upgrades
     * reach the listener only through onChangePlan from that link.
     */
    private fun setupPaidTierButtonVisibility(showManage: Boolean = true) {
        binding.btnPtUpgradePlan.gone()
        binding.btnMyPlanUpgrade.gone()
        binding.tvPtChangePlan.show()
        binding.btnMyPlanManage.setVisible(showManage)
    }

    /**
     * With no discount this compares null with the price, which is false for a non-null price.
     * bindPlanModel then finds no discounted price and falls back to the plain price.
     */
    private fun hasSamePrice(planModel: PlanModel): Boolean =
        planModel.discount()?.discountedPrice() == planModel.price()

    private fun resetLayoutConstraints() {
        // Clones the current constraints first so that only the date's end anchor changes. A fresh
        // ConstraintSet applied directly would drop every other constraint in the container.
        val constraints = ConstraintSet()
        constraints.clone(binding.clPlanContainer)
        constraints.connect(
            binding.tvMyPlanNextPaymentDate.id,
            ConstraintSet.END,
            ConstraintSet.PARENT_ID,
            ConstraintSet.END
        )
        constraints.applyTo(binding.clPlanContainer)
        // Any path that resets constraints loses the info icon until setNextPaymentDateVisibility
        // sets it visible again.
        binding.ivMyPlanInfo.gone()
    }

    // endregion

    // region Price & tips

    fun showDowngradeOngoing(
        planModel: PlanModel,
        allowanceItems: List<AllowanceItemType>
    ) {
        resetToDefaultColors()
        bindStarterPlan(planModel, allowanceItems)
        hideUpgradeButtons()
        binding.tvPtFullPricingInfo.show()
    }

    private fun bindStarterPlan(
        planModel: PlanModel,
        allowanceItems: List<AllowanceItemType>
    ) {
        setupAllowanceModels(planModel, allowanceItems)
        val discountedPrice = planModel.discount()?.discountedPrice()
        val fullPrice = planModel.price()
        val pricingType = planModel.discount()?.type()
        // True also when there is no discount, since null differs from PRICING_PLAN_DISCOUNT. A
        // null discountedPrice still makes setupPriceText return early, so nothing gets crossed.
        val shouldCrossPrice = pricingType != PlanDiscount.Type.PRICING_PLAN_DISCOUNT

        setupPriceText(
            discountedPrice = discountedPrice,
            fullPrice = fullPrice,
            shouldCrossPrice = shouldCrossPrice
        )

        // Like shouldCrossPrice, but only when a discount exists. setTipVisibility(false) shows the
        // discount tip and hides the savings tip, and the message quotes the next payment date.
        if (planModel.discount() != null && planModel.discount()?.type() != PlanDiscount.Type.PRICING_PLAN_DISCOUNT) {
            setTipVisibility(false)
            binding.tipDiscount.setBody(
                context.getString(StringRes.my_plan_discount_until, planModel.nextPaymentDate())
            )
        }

        binding.tvMyPlanStayOnPlan.show()
        // The starter group and the date row end hidden here, and the stay-on-plan link shown.
        binding.gpMpStarter.visibility = View.GONE
        setNextPaymentDateVisibility(View.GONE)
    }

    fun showPlanDefault(
        planModel: PlanModel,
        allowanceItems: List<AllowanceItemType>
    ) {
        setupPlanColorsAndText()
        bindPlanModel(planModel, allowanceItems)
        binding.tvPtFullPricingInfo.show()
    }

    private fun bindPlanModel(
        planModel: PlanModel,
        allowanceItems: List<AllowanceItemType>,
        oldPlanModel: OldPlanModel? = null
    ) {
        setupAllowanceModels(planModel, allowanceItems, oldPlanModel)

        // Chooses by the target group when one exists, else the current group. Example: current
        // Premium and target Basic takes the Basic branch, whose inner test on the current group
        // still runs the promotion.
        when (planModel.targetPriceGroup() ?: planModel.priceGroup()) {
            is PriceGroup.EssentialPriceGroup,
            is PriceGroup.ClassicPriceGroup,
            is PriceGroup.PremiumPriceGroup -> {
                setupTierYearlyPromotion(planModel)
            }
            is PriceGroup.BasicPriceGroup -> {
                if (planModel.priceGroup() is PriceGroup.EssentialPriceGroup ||
                    planModel.priceGroup() is PriceGroup.ClassicPriceGroup ||
                    planModel.priceGroup() is PriceGroup.PremiumPriceGroup
                ) {
                    setupTierYearlyPromotion(planModel)
                }
            }
            else -> {}
        }

        // Hidden first so that only setupPriceText can show it again, and only when it decides to
        // cross the price.
        binding.tvMyPlanCrossedPrice.gone()

        // Example: discountedPrice "5" against price "5" takes the else branch and shows "5" with
        // no tip change. "4" against "5" goes to setupPlanPrice with "4".
        if (!hasSamePrice(planModel)) {
            planModel.discount()?.discountedPrice()?.let { discountedPrice ->
                setupPlanPrice(planModel, discountedPrice)
            } ?: run {
                binding.tvMyPlanMonthPrice.text = planModel.price()
            }
        } else {
            binding.tvMyPlanMonthPrice.text = planModel.price()
        }

        // Runs last, so the pending-payment, refill or next-payment texts override whatever the
        // show* method set for the label.
        setupFutureDateViews(planModel)
    }

    private fun setupPriceText(
        discountedPrice: String?,
        fullPrice: String?,
        shouldCrossPrice: Boolean
    ) {
        // A null or empty discounted price leaves the price text and crossed price exactly as the
        // caller left them.
        if (discountedPrice.isNullOrEmpty())
            return

        binding.tvMyPlanMonthPrice.text = discountedPrice

        if (shouldCrossPrice) {
            binding.tvMyPlanCrossedPrice.apply {
                show()
                // Passes the full price for both text arguments.
                FeeTextFormatter.setCrossedPriceText(this, fullPrice, fullPrice, false)
            }
        }
    }

    private fun setupTierYearlyPromotion(planModel: PlanModel) {
        // Branches are checked in order. A plan with no pending change (planId equals
        // targetPlanId) uses its own frequency; otherwise the target frequency decides. Example:
        // monthly now with a yearly target reaches the last branch and shows per year. If nothing
        // matches, the label and tips are left unchanged.
        when {
            planModel.billingFrequency() == BillingFrequency.YEARLY
                    && planModel.planId() == planModel.targetPlanId() -> {
                binding.tvMyPlanMonth.setText(StringRes.my_plan_per_year)
                hideSavingAndDiscountTips()
            }

            planModel.billingFrequency() == BillingFrequency.MONTHLY
                    && planModel.planId() == planModel.targetPlanId() -> {
                binding.tvMyPlanMonth.setText(StringRes.my_plan_per_month)
                setupYearlyPromotion(planModel)
            }

            planModel.targetBillingFrequency() == BillingFrequency.MONTHLY -> {
                binding.tvMyPlanMonth.setText(StringRes.my_plan_per_month)
                setupYearlyPromotion(planModel)
            }

            planModel.targetBillingFrequency() == BillingFrequency.YEARLY -> {
                binding.tvMyPlanMonth.setText(StringRes.my_plan_per_year)
                hideSavingAndDiscountTips()
            }
        }
    }

    private fun setupYearlyPromotion(planModel: PlanModel) {
        // Without a yearly savings value only the discount tip is hidden; the savings tip keeps
        // its previous visibility.
        if (planModel.yearlySavings() == null) {
            binding.tipDiscount.gone()
            return
        }

        val canShowYearlyTip = when (planModel.priceGroup()) {
            is PriceGroup.EssentialPriceGroup,
            is PriceGroup.ClassicPriceGroup,
            is PriceGroup.PremiumPriceGroup -> true
            else -> false
        }

        // True only for Essential, Classic and Premium. For those, the savings tip shows and the
        // discount tip hides before the savings message is filled in.
        if (canShowYearlyTip) {
            setTipVisibility(true)
            binding.tipSavingAmount.apply {
                // Reads the listener when tapped, so a listener set after binding still receives
                // onYearlyTipCta.
                setCtaClickListener { this@MyPlanView.listener?.onYearlyTipCta() }

                // With canShowYearlyTip already true, only the first branch can match here, so the
                // state is HIGHLIGHTED.
                val state = when (planModel.priceGroup()) {
                    is PriceGroup.EssentialPriceGroup,
                    is PriceGroup.ClassicPriceGroup,
                    is PriceGroup.PremiumPriceGroup -> StatusStyle.HIGHLIGHTED
                    is PriceGroup.BasicPriceGroup -> StatusStyle.SUCCESS
                    else -> StatusStyle.HIGHLIGHTED
                }
                setState(state)
                setBody(resources.getString(StringRes.my_plan_yearly_savings, planModel.yearlySavings()))
            }
        }
    }

    private fun hideSavingAndDiscountTips() {
        binding.tipSavingAmount.gone()
        binding.tipDiscount.gone()
    }

    /**
     * Sets the plan price with appropriate messaging
     */
    private fun setupPlanPrice(
        planModel: PlanModel,
        discountedPrice: String
    ) {
        // Reached only when a discounted price exists and differs from the full price. Without an
        // applied discount it shows the full price, and adds the business-price tip for BUSINESS
        // discounts.
        if (planModel.isDiscountApplied()) {
            setupPlanTips(planModel, discountedPrice)
        } else {
            binding.tvMyPlanMonthPrice.text = planModel.price()

            if (planModel.discount()?.type() == PlanDiscount.Type.BUSINESS) {
                setTipVisibility(false)
                binding.tipDiscount.setBody(context.getString(StringRes.my_plan_business_price))
            }
        }
    }

    private fun setupPlanTips(
        planModel: PlanModel,
        discountedPrice: String?
    ) {
        val shouldCrossPrice: Boolean

        // shouldCrossPrice is a val assigned in every branch, which Kotlin requires before it is
        // read below.
        when (planModel.discount()?.type()) {
            PlanDiscount.Type.BUSINESS -> {
                shouldCrossPrice = true
                setTipVisibility(false)
                binding.tipDiscount.setBody(context.getString(StringRes.my_plan_business_discount))
            }

            PlanDiscount.Type.PRICING_PLAN_DISCOUNT -> {
                val discount = planModel.discount()?.amount()
                // A PRICING_PLAN_DISCOUNT with no amount neither crosses the price nor touches the
                // tips; the discounted price is still shown by setupPriceText.
                shouldCrossPrice = discount != null

                if (discount != null) {
                    setTipVisibility(false)
                    binding.tipDiscount.setBody(
                        context.getString(StringRes.my_plan_pricing_discount, discount, planModel.price())
                    )
                }
            }

            else -> {
                shouldCrossPrice = true
                setTipVisibility(false)
                binding.tipDiscount.setBody(
                    context.getString(StringRes.my_plan_discount_until, planModel.nextPaymentDate())
                )
            }
        }

        setupPriceText(
            discountedPrice = discountedPrice,
            fullPrice = planModel.price(),
            shouldCrossPrice = shouldCrossPrice
        )
    }

    /**
     * The two tips are mutually exclusive: true shows the savings tip and hides the discount tip,
     * and false does the reverse.
     */
    private fun setTipVisibility(showSavingTip: Boolean) {
        binding.tipSavingAmount.setVisible(showSavingTip)
        binding.tipDiscount.setVisible(!showSavingTip)
    }

    /**
     * The argument is applied as a text color attribute to both the price and the period label;
     * other views keep their color.
     */
    private fun setupColors(@AttrRes color: Int) {
        TextViewStyler.setTextColorAttr(binding.tvMyPlanMonthPrice, color)
        TextViewStyler.setTextColorAttr(binding.tvMyPlanMonth, color)
    }

    // endregion

    // region Date / banner display

    /**
     * Sets up views for future dates (payment or refill)
     */
    private fun setupFutureDateViews(planModel: PlanModel) {
        when {
            // A pending or insufficient-funds status wins over any date and shows the banner
            // instead. Otherwise a missing nextPaymentInfo means a refill date, and its presence
            // means the next payment date.
            planModel.paymentStatus() == PaymentState.Status.INSUFFICIENT_FUNDS ||
                    planModel.paymentStatus() == PaymentState.Status.PENDING_PAYMENT -> showInsufficientFundsBanner()

            planModel.nextPaymentInfo() == null -> setRefillDate(planModel.refillDate())
            else -> setNextPaymentDate(planModel.nextPaymentDate())
        }
    }

    private fun setNextPaymentDate(nextPaymentDate: String?) {
        // A null date hides the label, date and info icon together rather than leaving an empty
        // row.
        if (nextPaymentDate != null) {
            binding.tvMyPlanNextPaymentLabel.text = context.getString(StringRes.my_plan_next_payment)
            binding.tvMyPlanNextPaymentDate.text = nextPaymentDate
            binding.tvMyPlanNextPaymentLabel.show()
            binding.tvMyPlanNextPaymentDate.show()
        } else {
            setNextPaymentDateVisibility(View.GONE)
        }
    }

    private fun setRefillDate(refillDate: String?) {
        if (refillDate != null) {
            binding.tvMyPlanNextPaymentLabel.text = context.getString(StringRes.my_plan_refill_date)
            binding.tvMyPlanNextPaymentDate.text = refillDate
            binding.tvMyPlanNextPaymentLabel.show()
            binding.tvMyPlanNextPaymentDate.show()
        } else {
            setNextPaymentDateVisibility(View.GONE)
        }
    }

    private fun showInsufficientFundsBanner() {
        // Replaces any listener set earlier on the same banner, such as the downgrade one, so
        // banner taps then report onBannerTap.
        binding.bannerView.apply {
            show()
            toggleGradient(true)
            setListener(object : A210BannerView.Listener {
                override fun onBannerClick(bannerType: A210BannerView.BannerType) {
                    this@MyPlanView.listener?.onBannerTap()
                }
            })
        }

        // Only the date text and its color change here. The label keeps whatever text the show*
        // method gave it.
        binding.tvMyPlanNextPaymentDate.apply {
            text = context.getString(StringRes.my_plan_payment_pending)
            TextViewStyler.setTextColorAttr(this, ColorRes.ORANGE_04C1BE)
        }

        binding.ivMyPlanInfo.apply {
            setImageResource(DrawableIds.ic_clock_dark_17_dp)
            ViewTintUtils.tintView(this, ColorRes.ORANGE_04C1BE)
        }
    }

    private fun setNextPaymentDateVisibility(visibility: Int) {
        // Drives the label, date and info icon as one unit. Setting VISIBLE also brings back an
        // icon hidden by resetLayoutConstraints.
        binding.tvMyPlanNextPaymentLabel.setVisibility(visibility)
        binding.tvMyPlanNextPaymentDate.setVisibility(visibility)
        binding.ivMyPlanInfo.setVisibility(visibility)
    }

    // endregion

    // region Upgrade / downgrade actions

    fun setupForDowngradeOngoing(ptMyPlanModel: PlanModel) {
        // The next payment date and the target plan id go to the banner's downgrade info. The
        // banner listener is swapped for one that reports onDowngradeBannerTap.
        val planText = ptMyPlanModel.nextPaymentDate()
        binding.bannerView.apply {
            show()
            showDowngradeInfo(planText, ptMyPlanModel.targetPlanId())
            setListener(object : A210BannerView.Listener {
                override fun onBannerClick(bannerType: A210BannerView.BannerType) {
                    this@MyPlanView.listener?.onDowngradeBannerTap()
                }
            })
        }

        hideUpgradeButtons()
        binding.tipDiscount.gone()
    }

    fun showDowngradeScheduled(ptMyPlanModel: PlanModel) {
        // Shows the undiscounted price and clears the tip, stay-on-plan link and crossed price
        // that the starter binding may have shown.
        binding.tvMyPlanMonthPrice.text = ptMyPlanModel.price()
        binding.tipDiscount.gone()
        binding.tvMyPlanStayOnPlan.gone()
        binding.tvMyPlanCrossedPrice.gone()

        setNextPaymentDate(ptMyPlanModel.nextPaymentDate())
        // Applied after setNextPaymentDate, so the row ends visible even when the date is null and
        // the earlier call hid it.
        setNextPaymentDateVisibility(View.VISIBLE)

        binding.tvPtChangePlan.show()
        binding.ptSeperator7.show()
    }

    fun setMultipleAccountsSectionVisibility(isVisible: Boolean) {
        // Touches only this section; no show* method changes it.
        binding.tMultipleAccounts.setVisible(isVisible)
    }

    // endregion

    // region Allowance models

    private fun setupAllowanceModels(
        planModel: PlanModel,
        allowanceItems: List<AllowanceItemType>,
        oldPlanModel: OldPlanModel? = null
    ) {
        // The list index becomes each model's position. Example: [CASH_TOP_UP, ATM_OLD_PLAN] with
        // no cash top-up gives a TopUpAllowanceModel at 0 and an OldPlanAllowanceModel at 1.
        val allowanceModels = allowanceItems.mapIndexed { index, item ->
            when (item) {
                AllowanceItemType.CASH_TOP_UP -> {
                    // With a cash top-up value the item gets the same action model as ordinary
                    // items; without one it falls back to the top-up summary from the plan's
                    // allowance config.
                    val cashModel = if (planModel.cashTopUp() != null) {
                        AllowanceModel(
                            item,
                            planModel,
                            oldPlanModel,
                            onPrimaryAction = { listener?.onPrimaryAction() },
                            onSecondaryAction = { listener?.onSecondaryAction() }
                        ).atPosition(index)
                    } else {
                        null
                    }
                    cashModel
                        ?: TopUpAllowanceModel(
                            planModel.topUpAllowance(),
                            planModel.allowanceConfig().primary(),
                            planModel.allowanceConfig().secondary()
                        ).atPosition(index)
                }

                // Receives oldPlanModel as passed, which is null on every path except the starter
                // and paid-tier entry points.
                AllowanceItemType.ATM_OLD_PLAN -> OldPlanAllowanceModel(
                    oldPlanModel,
                    planModel.allowanceConfig().primary(),
                    planModel.allowanceConfig().secondary()
                ).atPosition(index)

                else -> AllowanceModel(
                    item,
                    planModel,
                    oldPlanModel,
                    onPrimaryAction = { listener?.onPrimaryAction() },
                    onSecondaryAction = { listener?.onSecondaryAction() }
                ).atPosition(index)
            }
        }
        // The models are built before this call, and the block adds that fixed list, so the
        // allowance list is rebuilt from scratch on each bind.
        binding.rvAllowances.withModels {
            addAllowanceModels(allowanceModels, this)
        }
    }

    private fun addAllowanceModels(
        allowanceModels: List<EpoxyModel<*>>,
        controller: EpoxyController
    ) {
        // Order of addition is the display order, matching the order of allowanceItems.
        allowanceModels.forEach { model -> model.addTo(controller) }
    }

    // endregion

    // region Listener contract

    interface PlanActionListener {
        /**
         * The primary and secondary actions come from allowance items; every other callback comes
         * from a fixed view, the banner, the yearly tip or scrolling.
         */
        fun onPrimaryAction()
        fun onSecondaryAction()
        fun onBannerTap()
        fun onDowngradeBannerTap()
        fun onSeeFeatures()
        fun onChangePlan()
        fun onUpgradeInfo()
        fun onPriceInfo()
        fun onStayOnPlan()
        fun onYearlyTipCta()
        fun onManagePlan()
        fun onScrolledUp()
        fun onScrolledDown()
    }

    // endregion
}
