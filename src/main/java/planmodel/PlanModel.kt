/*
 * Carries all that a plan summary draws as one value: the header texts and colour, payment dates,
 * price, initials or icon, and two tips with their shown flags. It also carries an inline button,
 * a main action and the priced sections. Click handlers travel inside the model as lambdas, so two
 * models that hold different lambda instances compare unequal.
 */
package planmodel

import pricingtype.ActionType

/**
 * A plan summary laid out by the server: texts may carry <b> markup, colours are hex colours
 * ("#RRGGBB"), sections list the plan's prices.
 */
data class PlanModel(
    val title: String?,
    val colorHex: String?,
    val subtitle: String? = null,
    val paymentDates: PaymentDates? = null,
    val priceModel: PriceModel? = null,
    val initials: Pair<String?, String?>? = null,
    val icon: Icon? = null,
    val showHeaderTip: Boolean = false,
    val tipHeader: TipModel = TipModel(),
    val showSubHeaderTip: Boolean = false,
    val tipSubHeader: TipModel = TipModel(),
    val inlineAction: Button? = null,
    val action: Action? = null,
    val sections: List<Section> = emptyList()
) {
    data class PaymentDates(val label: String?, val date: String?)
    data class PriceModel(val total: String?, val amount: String? = null, val fee: String? = null)
    data class Icon(val url: String?, val tintColor: String? = null, val onClick: (() -> Unit)? = null)
    data class Button(val label: String?, val onClick: (() -> Unit)? = null)
    data class Action(val type: ActionType?, val button: Button?)
    data class Item(val label: String?, val value: String?)
    /**
     * A section's header and items are required; its title is optional and hasDivider defaults to
     * false.
     */
    data class Section(val header: String?, val items: List<Item>, val title: String? = null, val hasDivider: Boolean = false)
}
