/*
 * Shows four currency flags in a stack, plus an optional "+N" badge for an exchange-rates entry.
 * The caller picks a CurrencyFlagSet, whose four drawables fill the flag slots in order, and
 * passes a count of further currencies for the fifth slot.
 */
package io.xyb.libraries.designsystem.lib.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import bindings.ExchangeRatesIconViewBinding
import themeres.DrawableIds
import uiutils.setVisible

class ExchangeRatesIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ExchangeRatesIconViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setCurrencies(type: CurrencyFlagSet, currenciesCount: Int) {
        binding.apply {
            firstFlag.setImageResource(type.firstFragDrawableRes)
            secondFlag.setImageResource(type.secondFragDrawableRes)
            thirdFlag.setImageResource(type.thirdFragDrawableRes)
            fourthFlag.setImageResource(type.fourthFragDrawableRes)
            // The badge and its background show only for a positive count. For example, 3 shows
            // "+3", while 0 or a negative count hides both, though the text is still written.
            tvFifth.setVisible(currenciesCount > 0)
            viewFifthBackground.setVisible(currenciesCount > 0)
            tvFifth.text = "+$currenciesCount"
        }
    }

    /**
     * Each entry lists the flags to show beside its own currency, so that currency's flag is not
     * among its four. For example, EUR shows GBP, RON, PLN and INR.
     */
    enum class CurrencyFlagSet(
        @DrawableRes val firstFragDrawableRes: Int,
        @DrawableRes val secondFragDrawableRes: Int,
        @DrawableRes val thirdFragDrawableRes: Int,
        @DrawableRes val fourthFragDrawableRes: Int,
    ) {
        EUR(
            DrawableIds.flag_gbp_circle_16_dp,
            DrawableIds.flag_ron_circle_16_dp,
            DrawableIds.flag_pln_circle_16_dp,
            DrawableIds.flag_inr_circle_40dp,
        ),
        GBP(
            DrawableIds.flag_eur_circle_16_dp,
            DrawableIds.flag_ron_circle_16_dp,
            DrawableIds.flag_pln_circle_16_dp,
            DrawableIds.flag_inr_circle_40dp,
        ),
        RON(
            DrawableIds.flag_gbp_circle_16_dp,
            DrawableIds.flag_eur_circle_16_dp,
            DrawableIds.flag_usd_circle_16_dp,
            DrawableIds.flag_dkk_circle_40dp,
        )
    }

}
