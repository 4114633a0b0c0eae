/*
 * StringOrRes carries either literal text or a string resource id in one parcelable type. The
 * nested String class shadows kotlin.String, so its field names the Kotlin type in full.
 */
package io.xyb.libraries.core.model

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

sealed class StringOrRes : Parcelable {
    @Parcelize
    data class String(
        val text: kotlin.String
    ) : StringOrRes()

    @Parcelize
    data class Resource(
        @StringRes val stringRes: Int
    ) : StringOrRes()
}
