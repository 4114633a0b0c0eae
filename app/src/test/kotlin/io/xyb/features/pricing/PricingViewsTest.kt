/*
 * Exercises several pricing views inside one Robolectric activity. Each test binds a model,
 * attaches the view through layOut so pagers and recycler views create their children, and then
 * checks texts, visibilities and listener calls. Helpers build a Pt5TierModel in which only the
 * price group, prices and name vary, and flatten a view tree into its TextView texts in child
 * order. The last test writes two parcelable models into one Parcel and reads them back in the
 * same order.
 */
package io.xyb.features.pricing

import android.app.Activity
import android.os.Looper
import android.os.Parcel
import android.text.SpannableStringBuilder
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import dw0.AllowanceItemType
import dw0.OldPlanModel
import dw0.PlanModel
import io.xyb.R
import io.xyb.features.pricing.planbillingdetails.personal.views.DynamicMyPlanView
import io.xyb.features.pricing.planbillingdetails.personal.views.MyPlanView
import io.xyb.features.pricing.pt5changeselectplan.model.PlanFormatModel
import io.xyb.features.pricing.pt5changeselectplan.model.Pt5TierModel
import io.xyb.features.pricing.pt5changeselectplan.views.planpricename.Pt5PlanNamePriceView
import io.xyb.features.pricing.pt5changeselectplan.views.topnav.Pt5TopNavigationStrip
import io.xyb.features.pricing.pt5changeselectplan.views.topnav.Pt5TopNavigationView
import io.xyb.features.pricing.ptplaninfo.PtPlanInfoTypes.AllowanceType
import io.xyb.features.pricing.ptplaninfo.model.PtPlanInfoModel
import io.xyb.features.pricing.ptplaninfo.model.moreinfo.MoreInfoItem
import io.xyb.features.pricing.ptplaninfo.views.PtPlanInfoView
import io.xyb.libraries.designsystem.lib.view.list.item.ListItem
import iw0.SectionModel
import android.graphics.Paint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pricingtype.ActionType
import q30.PaymentState
import q30.PriceGroup
import v10.BillingFrequency
import v10.PlanDiscount
import u01.CurrencyFormatter

/** The pricing views' own rules. */
@RunWith(RobolectricTestRunner::class)
class PricingViewsTest {
    /**
     * A single activity hosts every view that layOut attaches; each setContentView call replaces
     * the previous content.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    /**
     * Themed wrapper over the activity, so views built from it resolve the app theme's attributes.
     */
    private val context = ContextThemeWrapper(activity, R.style.Theme_Xyb)

    /**
     * Positional constructor: only the discounted price, full price, price group and optional name
     * are set. One flag follows whether a discounted price was passed, and the currency is fixed
     * to "GBP".
     */
    private fun tier(group: PriceGroup, full: String, discounted: String? = null, name: String? = null) = Pt5TierModel(
        discounted, full, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        null, null, null, null, null, null, null, null, null, null, "GBP", null, null, null, null, null, 0, null, false,
        null, null, null, null, null, null, null, null, null, false, false, false, false, false, discounted != null,
        false, null, null, null, null, null, true, false, group, null, true, null, null, name?.let { PlanFormatModel(it) },
        null, null, null, null, null, null, null, null
    )

    /** Shows the view on a screen (a pager fills its pages only once attached to a window). */
    private fun View.layOut() {
        activity.setContentView(this)
        // Runs posted work such as pager population and layout passes before the test reads
        // children.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Depth-first: a TextView yields its text, a ViewGroup yields its children's texts in child
     * index order, and any other view yields nothing, so expected lists follow the view order.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun planNameStripShowsEachTiersNameAndPriceAndMovesToTheSelectedTier() {
        val view = Pt5PlanNamePriceView(context)
        // Tier one is Essential at 4.99 with a discounted price of 2.5 and no name. Tier two is
        // Premium at 14.99, named "Premium Plus".
        val section = SectionModel(listOf(tier(PriceGroup.EssentialPriceGroup(), "4.99", discounted = "2.5"), tier(PriceGroup.PremiumPriceGroup(), "14.99", name = "Premium Plus")))
        view.bindSections(section, CurrencyFormatter())
        view.layOut()
        val pager = view.findViewById<ViewPager>(R.id.pager)!!
        // The expected texts show the discounted price instead of the full one, formatted to two
        // decimals with a pound sign ("2.5" becomes "£2.50"). The first tier, which has no name,
        // is labelled "Essential", while the second shows its own name.
        assertEquals(listOf("Essential", "£2.50 a month", "Premium Plus", "£14.99 a month"), pager.texts())
        // Moving to index 1 must update the pager's current item.
        view.setCurrentPosition(1)
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun topNavigationTapMovesToTheCardAndTappingTheSelectedCardReselects() {
        val view = Pt5TopNavigationView(context)
        var reselected = 0
        view.setListener(object : Pt5TopNavigationStrip.Listener {
            override fun onScrolled(scrollX: Int) = Unit
            override fun onPageSelected(position: Int) = Unit
            override fun onReselected() { reselected++ }
        })
        val groups = listOf(PriceGroup.BasicPriceGroup(), PriceGroup.ClassicPriceGroup(), PriceGroup.PremiumPriceGroup())
        // Three tiers, each priced "1", with canReselect set, so tapping the already selected card
        // can be reported.
        view.setData(SectionModel(groups.map { tier(it, "1") }, canReselect = true))
        view.layOut()
        val pager = view.findViewById<ViewPager>(R.id.pager)!!
        // One pager page per tier.
        assertEquals(3, pager.adapter!!.count)
        // Page 0 is already current, so tapping it counts as a reselect and does not change the
        // page.
        pager.getChildAt(0).performClick()
        assertEquals(1, reselected)
        // Tapping another page moves the pager to it and leaves the reselect count at 1.
        pager.getChildAt(2).performClick()
        assertEquals(2, pager.currentItem)
        assertEquals(1, reselected)
    }

    @Test
    fun planInfoShowsPlanDescriptionsFeeAndMoreInfoList() {
        val view = PtPlanInfoView(context)
        var tapped = 0
        // Fee "£1" with allowance type WITH_FEE and isFeeExact true is expected to yield the
        // sentence checked on the fee line. The single more-info item's lambda counts taps.
        val model = PtPlanInfoModel(
            R.drawable.ill_card_design_classic, "ATM withdrawals", "Free each month", "ATM withdrawals",
            planNameStrings = mapOf(PriceGroup.ClassicPriceGroup() to "Classic plan"),
            fees = "£1", allowanceType = AllowanceType.WITH_FEE, isFeeExact = true,
            moreInfo = listOf(MoreInfoItem(null, "Read the limits", { tapped++ }, true))
        )
        // Only the Classic group appears in both maps, so only the classic title and description
        // should be visible. The trailing lambda is the terms callback, which this test does not
        // use.
        view.bind(model, mapOf(PriceGroup.ClassicPriceGroup() to SpannableStringBuilder("Up to £400")), null) {}
        view.layOut()
        assertEquals("Classic plan", view.findViewById<TextView>(R.id.tv_classic_title)!!.text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tv_classic_description)!!.visibility)
        // Basic has no entry in the name or description maps, so its title stays hidden.
        assertEquals(View.GONE, view.findViewById<View>(R.id.tv_basic_title)!!.visibility)
        assertEquals("After your allowance, a fee of £1 applies.", view.findViewById<TextView>(R.id.tv_pt_info_fee)!!.text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.li_pt_info_insurance_exclusions)!!.visibility)
        val row = view.findViewById<RecyclerView>(R.id.rv_more_info)!!.getChildAt(0) as ListItem
        // A ListItem can hold empty TextViews, so empty strings are dropped before comparing.
        assertEquals(listOf("Read the limits"), row.texts().filter { it.isNotEmpty() })
        row.performClick()
        assertEquals(1, tapped)
    }

    @Test
    fun planInfoErrorStateShowsTermsLinkAndNoPlans() {
        val view = PtPlanInfoView(context)
        var terms = 0
        // isError is true even though a fee is given; the checks below expect plan titles and the
        // fee line to stay hidden in that state.
        val model = PtPlanInfoModel(R.drawable.ill_card_design_classic, "Fees", "", "Fees", isError = true, allowanceType = AllowanceType.WITH_FEE, fees = "£1")
        // The trailing lambda is the terms callback that the click below must reach. The view is
        // not laid out here because only visibility and click handling are checked.
        view.bind(model, mapOf(PriceGroup.BasicPriceGroup() to SpannableStringBuilder("x")), null) { terms++ }
        assertEquals(View.GONE, view.findViewById<View>(R.id.tv_basic_title)!!.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.tv_pt_info_fee)!!.visibility)
        view.findViewById<View>(R.id.terms_conditions)!!.performClick()
        assertEquals(1, terms)
    }

    @Test
    fun myPlanShowsThePriceItsDiscountAndThePaymentState() {
        val view = MyPlanView(context)
        val taps = mutableListOf<String>()
        // A dynamic Proxy implements every PlanActionListener method by recording the method's
        // name and returning null. That return works only for methods without a primitive return
        // type. The recorded names let the test check which callbacks fired, and in what order.
        view.setListener(java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MyPlanView.PlanActionListener::class.java)) { _, m, _ ->
            taps.add(m.name)
            null
        } as MyPlanView.PlanActionListener)
        // Local factory for a yearly Classic plan at "£9.99" with one ATM allowance; only the
        // discount and the payment status vary.
        fun plan(discount: PlanDiscount? = null, status: PaymentState.Status? = null) = PlanModel(
            "classic", "£9.99", PriceGroup.ClassicPriceGroup(), BillingFrequency.YEARLY,
            allowances = mapOf(AllowanceItemType.ATM to "3 free"), discount = discount,
            nextPaymentDate = "1 May", nextPaymentInfo = "card", paymentStatus = status
        )
        fun text(id: Int) = view.findViewById<TextView>(id)!!.text.toString()
        fun visible(id: Int) = view.findViewById<View>(id)!!.visibility == View.VISIBLE
        val items = listOf(AllowanceItemType.ATM)

        view.showActivePlan(plan(), items)
        view.layOut()
        // Yearly billing is expected to read "a year" under the price; the next payment date is
        // shown as given.
        assertEquals(listOf("£9.99", "a year", "1 May"), listOf(text(R.id.tv_my_plan_month_price), text(R.id.tv_my_plan_month), text(R.id.tv_my_plan_next_payment_date)))
        // Without a discount or a payment status, the crossed price, the discount tip and the
        // banner must all be hidden.
        assertFalse(visible(R.id.tv_my_plan_crossed_price) || visible(R.id.tip_discount) || visible(R.id.banner_view))

        // Rebinding with a PROMOTION discount of "£4.99" should put that price in the main slot.
        view.showActivePlan(plan(PlanDiscount(PlanDiscount.Type.PROMOTION, "£4.99")), items)
        assertEquals("£4.99", text(R.id.tv_my_plan_month_price))
        val crossed = view.findViewById<TextView>(R.id.tv_my_plan_crossed_price)!!
        // The crossed price must be visible, with the strike-through bit set in its paint flags.
        assertTrue(visible(R.id.tv_my_plan_crossed_price) && crossed.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertEquals("£9.99", crossed.text.toString())
        assertEquals("Discounted price until 1 May", view.findViewById<View>(R.id.tip_discount)!!.findViewById<TextView>(R.id.tv_tip_message1)!!.text.toString())

        // Starter plan with INSUFFICIENT_FUNDS, plus an old Premium plan whose ATM allowance was
        // "5 free", for comparison in the allowance rows.
        view.showStarterPlan(plan(status = PaymentState.Status.INSUFFICIENT_FUNDS), items, OldPlanModel("Premium", mapOf(AllowanceItemType.ATM to "5 free")))
        // Lets posted view updates run before the texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        // A pending payment status replaces the next payment date text.
        assertEquals("Payment pending", text(R.id.tv_my_plan_next_payment_date))
        assertTrue(visible(R.id.banner_view))
        view.findViewById<View>(R.id.banner_view)!!.performClick()
        val row = view.findViewById<RecyclerView>(R.id.rv_allowances)!!.getChildAt(0)
        // The row joins the current and old allowance: "3 free" and "5 free" give "3 free (was 5
        // free)".
        assertEquals(listOf("ATM withdrawals", "3 free (was 5 free)"), row.texts())
        row.findViewById<View>(R.id.tv_plan_row_title)!!.performClick()
        // Names starting with onScrolled are dropped, so only the banner tap and the row title tap
        // are compared, in that order.
        assertEquals(listOf("onBannerTap", "onPrimaryAction"), taps.filter { !it.startsWith("onScrolled") })
    }

    @Test
    fun dynamicPlanShowsItsPartsAndRunsItsAction() {
        val view = DynamicMyPlanView(context)
        var taps = 0
        // The fully qualified planmodel.PlanModel is needed because dw0.PlanModel is imported
        // under the same simple name.
        view.setupDynamicPlan(
            planmodel.PlanModel(
                "Your plan", "#0460C1", paymentDates = planmodel.PlanModel.PaymentDates("Next payment", "<b>1 May</b>"),
                priceModel = planmodel.PlanModel.PriceModel("£9.99", "Monthly fee", "£1 fee"),
                action = planmodel.PlanModel.Action(ActionType.LINK, planmodel.PlanModel.Button("Change plan") { taps++ }),
                sections = listOf(planmodel.PlanModel.Section("Cards", listOf(planmodel.PlanModel.Item("Card payments", "Free")), "Fair use applies"))
            )
        )
        view.layOut()
        fun text(id: Int) = view.findViewById<TextView>(id)!!.text.toString()
        // The date comes in as "<b>1 May</b>" and is expected as "1 May", so the markup is
        // rendered rather than shown as text. Title, price, date and fee are checked in one list.
        assertEquals(listOf("Your plan", "£9.99", "1 May", "£1 fee"), listOf(R.id.tv_my_plan_dynamic_title, R.id.tv_my_plan_dynamic_price, R.id.tv_my_plan_dynamic_next_payment_date, R.id.tv_my_plan_dynamic_fee).map(::text))
        // No subtitle was given, so it stays hidden.
        assertEquals(View.GONE, view.findViewById<View>(R.id.tv_my_plan_dynamic_subtitle)!!.visibility)
        // With action type LINK the primary button stays hidden, and the link button carries the
        // action.
        assertEquals(View.GONE, view.findViewById<View>(R.id.btn_my_plan_dynamic_primary)!!.visibility)
        view.findViewById<View>(R.id.btn_my_plan_dynamic_link)!!.performClick()
        assertEquals(1, taps)
        val sections = view.findViewById<RecyclerView>(R.id.rv_my_plan_dynamic_sections)!!
        // The texts start with the section title, then the item's name and value; take(3) ignores
        // any later texts.
        assertEquals(listOf("Cards", "Card payments", "Free"), sections.texts().filter { it.isNotEmpty() }.take(3))
        // One section with one item yields three adapter entries.
        assertEquals(3, sections.adapter!!.itemCount)
    }

    @Test
    fun planModelsComeBackWholeFromAParcel() {
        // A Joint tier with a discount and a name, so the optional string and the nested name
        // model are written too.
        val tierModel = tier(PriceGroup.JointPriceGroup(), "9.99", discounted = "4.99", name = "Joint")
        val info = PtPlanInfoModel(
            1, "t", "s", "e", descStrings = mapOf(PriceGroup.PremiumPriceGroup() to "d"), basicName = 7,
            colorMap = mapOf(PriceGroup.BasicPriceGroup() to 3), moreInfo = listOf(MoreInfoItem(2, "m", null, false)), identifier = "id"
        )
        val parcel = Parcel.obtain()
        // Both models go into one Parcel back to back. Reading must follow the same order, and
        // each CREATOR must consume exactly what its writeToParcel wrote, or the second read
        // starts at the wrong offset.
        tierModel.writeToParcel(parcel, 0)
        info.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(tierModel, Pt5TierModel.CREATOR.createFromParcel(parcel))
        assertEquals(info, PtPlanInfoModel.CREATOR.createFromParcel(parcel))
        // No bytes remain, so the two reads together consumed everything that was written.
        assertTrue(parcel.dataAvail() == 0)
        // Returns the Parcel to the pool once both reads are done.
        parcel.recycle()
    }
}
