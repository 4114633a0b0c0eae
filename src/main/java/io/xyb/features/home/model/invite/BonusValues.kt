/*
 * Parcelable first and optional second bonus for one referral party.
 */
package io.xyb.features.home.model.invite

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BonusValues(
    val firstBonus: Int,
    val secondBonus: Int?,
) : Parcelable
