/*
 * Custom coordinator layout that inflates its account-details binding into itself and fills it
 * from an account header. setAccountHeader sets the header image first, then appends one item view
 * per account item to the toggle container. Item views added by an earlier call are removed first,
 * so a second call replaces the items.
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

    private val accountItemViews = mutableListOf<AccountItemView>()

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
        accountItemViews.forEach { binding.a80AccountDetailsViewToggleView.removeView(it) }
        accountItemViews.clear()
        accountHeader.accountItems.forEach { item ->
            val view = AccountItemView(context)
            view.setData(item)
            binding.a80AccountDetailsViewToggleView.addView(view)
            accountItemViews.add(view)
        }
    }

}
