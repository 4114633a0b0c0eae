/*
 * The header of an account screen: its picture and the lines (label and value) it lists.
 */
package accounts

import androidx.annotation.DrawableRes

data class AccountHeader(@DrawableRes val imageResource: Int?, val accountItems: List<AccountItem>) {
    data class AccountItem(val label: String, val value: String)
}
