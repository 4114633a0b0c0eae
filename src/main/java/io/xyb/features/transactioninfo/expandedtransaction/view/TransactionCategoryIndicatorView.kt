/*
 * Shows a transaction's spending category as a single button with a text and a left icon, filled
 * in one of three ways: from a category key string, from a TransactionTypeTagView.TagType, or from
 * a SpendingCategoryModel. All three setters write to the same categoryButton, so the last call
 * wins. Only setCategoryFromTag changes the button image and disables the button, and neither of
 * the other setters re-enables it.
 */
package io.xyb.features.transactioninfo.expandedtransaction.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import io.xyb.features.transactioninfo.categories.model.SpendingCategoryModel
import n20.PaymentEntity.SpendingCategory
import ny0.TransactionCategoryIndicatorBinding
import t41.DrawableIds
import t41.StringRes

class TransactionCategoryIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Attached at construction, so categoryButton exists before any setter is called.
     */
    private val binding = TransactionCategoryIndicatorBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Matches the key against each SpendingCategory entry's key property and picks a string and
     * drawable pair. Family and friends is matched by a literal string instead. Any unmatched key,
     * for example an empty string or a new category, falls back to the general name and icon, the
     * same pair as GENERAL.
     */
    fun setCategory(selectedCategory: String) {
        val (name, iconRes) = when (selectedCategory) {
            SpendingCategory.ATM.key -> StringRes.category_name_atm to DrawableIds.ic_atm_16dp
            SpendingCategory.BILLS.key -> StringRes.category_name_bills to DrawableIds.ic_document_blue_17_dp
            SpendingCategory.EATING_OUT.key -> StringRes.category_name_eating_out to DrawableIds.ic_eating_blue_17_dp
            SpendingCategory.EDUCATION.key -> StringRes.category_name_education to DrawableIds.ic_education_blue_17_dp
            SpendingCategory.ENTERTAINMENT.key -> StringRes.category_name_entertainment to DrawableIds.ic_entertainment_blue_17_dp
            SpendingCategory.EXPENSES.key -> StringRes.category_name_expenses to DrawableIds.ic_expenses_blue_17_dp
            "FAMILY_AND_FRIENDS" -> StringRes.category_name_family_and_friends to DrawableIds.ic_family_friends_blue_17_dp
            SpendingCategory.GENERAL.key -> StringRes.category_name_general to DrawableIds.ic_general_blue_17_dp
            SpendingCategory.GROCERIES.key -> StringRes.category_name_groceries to DrawableIds.ic_groceries_blue_17_dp
            SpendingCategory.HEALTH.key -> StringRes.category_name_health to DrawableIds.ic_health_blue_17_dp
            SpendingCategory.HOLIDAY.key -> StringRes.category_name_holiday to DrawableIds.ic_holiday_blue_17_dp
            SpendingCategory.INCOME.key -> StringRes.category_name_income to DrawableIds.ic_income_blue_17_dp
            SpendingCategory.PETS.key -> StringRes.category_name_pets to DrawableIds.ic_pets_blue_17_dp
            SpendingCategory.SAVINGS.key -> StringRes.category_name_savings to DrawableIds.ic_pot_blue_17_dp
            SpendingCategory.SHOPPING.key -> StringRes.category_name_shopping to DrawableIds.ic_shopping_blue_17_dp
            SpendingCategory.SUBSCRIPTIONS.key -> StringRes.category_name_subscriptions to DrawableIds.ic_subscriptions_blue_17_dp
            SpendingCategory.TRANSFERS.key -> StringRes.category_name_transfers to DrawableIds.ic_pay_24dp
            SpendingCategory.TRANSPORT.key -> StringRes.category_name_transport to DrawableIds.ic_transport_blue_17_dp
            else -> StringRes.category_name_general to DrawableIds.ic_general_blue_17_dp
        }

        // Only text and left icon change here; enabled state and button image stay as earlier
        // calls left them.
        with(binding.categoryButton) {
            setText(name)
            setLeftIcon(iconRes)
        }
    }

    /**
     * Takes the text and icon straight from the tag's enum values, passes 0 to setButtonImage and
     * disables the button, so this form cannot be clicked.
     */
    fun setCategoryFromTag(tag: TransactionTypeTagView.TagType) {
        with(binding.categoryButton) {
            setText(tag.stringRes)
            setLeftIcon(tag.iconRes)
            setButtonImage(0)
            isEnabled = false
        }
    }

    /**
     * Prefers the localized nameRes and falls back to the plain name when it is null. With a null
     * iconUrl the left icon is left as it was, so a previous icon stays visible.
     */
    fun setCategoryModel(model: SpendingCategoryModel) {
        with(binding.categoryButton) {
            model.nameRes?.let {
                setText(it)
            } ?: setText(model.name)

            model.iconUrl?.let {
                setLeftIconFromUrl(it)
            }
        }
    }

}
