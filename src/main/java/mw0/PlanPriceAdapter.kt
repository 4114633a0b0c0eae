/*
 * Builds ViewPager pages on demand. Each position inflates a binding straight into the container
 * and fills the plan name from the plan format, or else from a string chosen by price group. It
 * fills the price through the currency formatter. The inflated root view is returned as the page's
 * key, which is why isViewFromObject compares by identity and destroyItem removes that same view.
 */
package mw0

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import io.xyb.R
import io.xyb.databinding.PlanPricePageBinding
import iw0.SectionModel
import q30.PriceGroup
import u01.CurrencyFormatter

/** The plan name strip's pages: one per plan of the section, with its name and monthly price. */
class PlanPriceAdapter(
    private val context: Context,
    private val section: SectionModel,
    private val currencyFormatter: CurrencyFormatter
) : PagerAdapter() {

    override fun getCount() = section.plans.size

    override fun isViewFromObject(view: View, item: Any) = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val plan = section.plans[position]
        // Passing true attaches the page to the container here, as PagerAdapter expects
        // instantiateItem to do. destroyItem undoes this.
        val binding = PlanPricePageBinding.inflate(LayoutInflater.from(context), container, true)
        // The plan format's name wins. Without it the price group's string is used, and with
        // neither the name is left null.
        binding.tvPlanName.text = plan.planFormat?.planName ?: plan.priceGroup?.let { context.getString(nameOf(it)) }
        // A discounted price, when present, is shown instead of the full price.
        val price = currencyFormatter.format(plan.discountedPrice ?: plan.fullPrice, plan.currency)
        binding.tvPlanPrice.text = context.getString(R.string.pricing_plan_price_per_month, price)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)

    /**
     * The when must stay exhaustive over PriceGroup, so a new group needs a string here.
     */
    private fun nameOf(group: PriceGroup) = when (group) {
        is PriceGroup.BasicPriceGroup -> R.string.pricing_plan_basic
        is PriceGroup.EssentialPriceGroup -> R.string.pricing_plan_essential
        is PriceGroup.ClassicPriceGroup -> R.string.pricing_plan_classic
        is PriceGroup.PremiumPriceGroup -> R.string.pricing_plan_premium
        is PriceGroup.BusinessPriceGroup -> R.string.pricing_plan_business
        is PriceGroup.JointPriceGroup -> R.string.pricing_plan_joint
    }
}
