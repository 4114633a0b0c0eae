package io.xyb.libraries.transactions.expanded

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The icon a transaction row shows: the other party's avatar, a remote image or a local drawable. */
sealed class IconType : Parcelable {
    @Parcelize
    data class Contact(val contact: TransactionContactModel) : IconType()

    @Parcelize
    data class IconUrl(val url: String, val placeholderRes: Int) : IconType()

    @Parcelize
    data class IconRes(val res: Int) : IconType()

    @Parcelize
    data class CategoryIcon(val res: Int) : IconType()
}
