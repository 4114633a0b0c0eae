package fw0

import android.content.Context
import dw0.AllowanceItemType
import dw0.OldPlanModel
import dw0.PlanModel
import io.xyb.R
import planlist.PlanRowModel

/** The names of the allowances, by type. */
private val names = mapOf(
    AllowanceItemType.ATM to R.string.my_plan_allowance_atm,
    AllowanceItemType.ATM_OLD_PLAN to R.string.my_plan_allowance_atm_old_plan,
    AllowanceItemType.CASH_TOP_UP to R.string.my_plan_allowance_cash_top_up,
    AllowanceItemType.FOREIGN_CARD_PAYMENTS to R.string.my_plan_allowance_foreign_card,
    AllowanceItemType.INCOMING_FX to R.string.my_plan_allowance_incoming_fx
)

/**
 * An allowance of the plan (a cash top-up shows the plan's cash top-up); where the old plan gave a
 * different one, the value tells both. Tapping the name is the primary action, the value the secondary.
 */
class AllowanceModel(
    private val item: AllowanceItemType,
    planModel: PlanModel,
    private val oldPlanModel: OldPlanModel?,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit
) : PlanRowModel(
    item.name,
    if (item == AllowanceItemType.CASH_TOP_UP) planModel.cashTopUp() else planModel.allowance(item),
    planModel.allowanceConfig().primary(),
    planModel.allowanceConfig().secondary(),
    onTitleClick = onPrimaryAction,
    onValueClick = onSecondaryAction
) {
    override fun title(context: Context) = context.getString(names.getValue(item))

    override fun value(context: Context): CharSequence? {
        val value = super.value(context)?.toString()
        val old = oldPlanModel?.allowances?.get(item)
        return if (value != null && old != null && old != value) context.getString(R.string.my_plan_allowance_was, value, old) else value
    }

    override fun content() = super.content() + oldPlanModel?.allowances?.get(item)
}

/** The ATM allowance the old plan gave. */
class OldPlanAllowanceModel(private val oldPlanModel: OldPlanModel?, primary: Int?, secondary: Int?) :
    PlanRowModel(oldPlanModel?.name, oldPlanModel?.allowances?.get(AllowanceItemType.ATM), primary, secondary) {
    override fun title(context: Context) = context.getString(R.string.my_plan_allowance_atm_old_plan, oldPlanModel?.name.orEmpty())
}

/** The cash top-ups the plan allows, when no cash top-up value is given. */
class TopUpAllowanceModel(topUpAllowance: String?, primary: Int?, secondary: Int?) :
    PlanRowModel(null, topUpAllowance, primary, secondary) {
    override fun title(context: Context) = context.getString(R.string.my_plan_allowance_cash_top_up)
}
