/*
 * Identifies a direct debit either by its id or by its reference; both cases are Parcelable.
 */
package io.xyb.features.contactpayments.paytab.directdebits.expanded

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class DirectDebitIdentifier : Parcelable {
    @Parcelize
    data class Id(val directDebitId: String) : DirectDebitIdentifier()

    @Parcelize
    data class Reference(val reference: String) : DirectDebitIdentifier()
}
