/*
 * Parcelable bonus amounts for both sides of a referral, with their currency, spend threshold and
 * totals.
 */
package io.xyb.features.home.model.invite

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Amounts(
    val referrer: BonusValues,
    val referred: BonusValues,
    val currency: String,
    val requiredSecondBonusSpendSum: Int,
    val referrerTotalBonus: Int,
    val referredTotalBonus: Int,
    ) : Parcelable
