/*
 * Custom coordinator layout that inflates its account-details binding into itself and fills it
 * from an account header. setAccountHeader sets the header image first, then appends one item view
 * per account item to the toggle container. Nothing is cleared between calls, so a second call
 * adds the items again.
 */
package io.xyb.features.contactpayments.editcontact.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.coordinatorlayout.widget.CoordinatorLayout
import binding.AccountDetailsBinding
import accounts.AccountHeader
import accountviews.AccountItemView

class A80AccountDetailsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr) {

    private val binding = AccountDetailsBinding.inflate(LayoutInflater.from(context), this, true)

    fun setAccountHeader(accountHeader: AccountHeader) {
        setAccountHeaderImage(accountHeader)
        addAccountItems(accountHeader)
    }

    private fun setAccountHeaderImage(accountHeader: AccountHeader) {
        // A null image resource leaves the current image unchanged.
        accountHeader.imageResource?.let {
            binding.a80AccountDetailsViewHeaderImageIv.setImageResource(it)
        }
    }

    private fun addAccountItems(accountHeader: AccountHeader) {
        accountHeader.accountItems.forEach { item ->
            val view = AccountItemView(context)
            view.setData(item)
            binding.a80AccountDetailsViewToggleView.addView(view)
        }
    }

}
