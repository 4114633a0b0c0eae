/*
 * Exposes the account-benefit badge string ids, one per currency suffix, each read from R on every
 * access.
 */
package resourceids

import io.xyb.R

/** Texts of the account benefits. */
object StringRes {
    val account_benefits_badge_ron get() = R.string.account_benefits_badge_ron
    val account_benefits_badge_gbp get() = R.string.account_benefits_badge_gbp
    val account_benefits_badge_eur get() = R.string.account_benefits_badge_eur
}
