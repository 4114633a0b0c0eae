package dw0

import q30.PaymentState
import q30.PriceGroup
import v10.BillingFrequency
import v10.PlanDiscount

/**
 * The customer's pricing plan as the plan summary shows it: prices and dates are display texts, a
 * target plan, group and frequency differ from the current ones while a change is pending.
 */
class PlanModel(
    private val planId: String,
    private val price: String?,
    private val priceGroup: PriceGroup?,
    private val billingFrequency: BillingFrequency?,
    private val allowances: Map<AllowanceItemType, String> = emptyMap(),
    private val allowanceConfig: AllowanceConfig = AllowanceConfig(),
    private val discount: PlanDiscount? = null,
    private val isDiscountApplied: Boolean = discount != null,
    private val nextPaymentDate: String? = null,
    private val nextPaymentInfo: String? = null,
    private val refillDate: String? = null,
    private val paymentStatus: PaymentState.Status? = null,
    private val targetPlanId: String? = planId,
    private val targetPriceGroup: PriceGroup? = null,
    private val targetBillingFrequency: BillingFrequency? = billingFrequency,
    private val cashTopUp: String? = null,
    private val topUpAllowance: String? = null,
    private val yearlySavings: String? = null
) {
    /** The text colours (colour resources) of an allowance row's name and value. */
    class AllowanceConfig(private val primary: Int? = null, private val secondary: Int? = null) {
        fun primary() = primary
        fun secondary() = secondary
    }

    fun planId() = planId
    fun price() = price
    fun priceGroup() = priceGroup
    fun billingFrequency() = billingFrequency
    fun allowance(type: AllowanceItemType) = allowances[type]
    fun allowanceConfig() = allowanceConfig
    fun discount() = discount
    fun isDiscountApplied() = isDiscountApplied
    fun nextPaymentDate() = nextPaymentDate
    fun nextPaymentInfo() = nextPaymentInfo
    fun refillDate() = refillDate
    fun paymentStatus() = paymentStatus
    fun targetPlanId() = targetPlanId
    fun targetPriceGroup() = targetPriceGroup
    fun targetBillingFrequency() = targetBillingFrequency
    fun cashTopUp() = cashTopUp
    fun topUpAllowance() = topUpAllowance
    fun yearlySavings() = yearlySavings
}
