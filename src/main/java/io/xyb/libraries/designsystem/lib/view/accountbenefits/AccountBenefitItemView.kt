/*
 * A fixed benefit row: the constructor sets the icon and the text once, and nothing later changes
 * them.
 */
package io.xyb.libraries.designsystem.lib.view.accountbenefits

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import databinding.AccountBenefitItemBinding

/** One benefit of an account: an icon and its text. */
@SuppressLint("ViewConstructor")
class AccountBenefitItemView(context: Context, @DrawableRes icon: Int, @StringRes text: Int) : FrameLayout(context) {
    init {
        // Inflated straight into this frame, so the layout's views are its children before the
        // icon and text are set.
        AccountBenefitItemBinding.inflate(LayoutInflater.from(context), this, true).apply {
            ivBenefitIcon.setImageResource(icon)
            tvBenefitText.setText(text)
        }
    }
}
