/*
 * The Paysafe routing screen's ways on (Safe Args form): the top-up, an external page, the help; each keeps
 * whether closing ends the activity.
 */
package io.xyb.features.deposits.topup.paysafe.routing

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import io.xyb.features.deposits.R

object RoutingNavDirections {
    data class Action(override val actionId: Int, private val url: String? = null, private val finishOnClose: Boolean = false) :
        NavDirections {
        fun setFinishOnClose(value: Boolean) = copy(finishOnClose = value)

        override val arguments: Bundle get() = bundleOf("url" to url, "finishOnClose" to finishOnClose)
    }

    fun close() = Action(R.id.paysafe_action_top_up)

    fun show(url: String) = Action(R.id.paysafe_action_external_link, url)

    fun help() = Action(R.id.paysafe_action_help)
}
