/*
 * The arguments of the money-request-not-fulfilled screen: whether the request was cancelled, and the title and
 * body it shows.
 */
package io.xyb.features.contactpayments.requestmoney.cancelrequest

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavArgs

class Inquiry(private val cancelled: Boolean, private val title: String?, private val body: String?) : NavArgs {
    fun isCancelled() = cancelled

    fun titleText() = title

    fun bodyText() = body

    fun toBundle() = bundleOf(CANCELLED to cancelled, TITLE to title, BODY to body)

    companion object {
        private const val CANCELLED = "isCancelled"
        private const val TITLE = "titleText"
        private const val BODY = "bodyText"

        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            Inquiry(bundle.getBoolean(CANCELLED), bundle.getString(TITLE), bundle.getString(BODY))
    }
}
