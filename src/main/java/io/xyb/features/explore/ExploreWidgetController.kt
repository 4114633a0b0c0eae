/*
 * The explore tab's widgets: where they ask to go (navigation) and the one-off effects they raise on screen.
 */
package io.xyb.features.explore

import destinations.Destination
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Holds two buffered channels exposed as flows, one for destinations and one for view effects.
 * navigate and show only queue a value with trySend; whoever collects the flows acts on it.
 * ExploreTabViewModel re-exposes both flows and calls navigate from onWidgetDialogConfirmed.
 * Values sent before anyone collects wait in the buffer, and receiveAsFlow gives each value to one
 * collector only.
 */
class ExploreWidgetController @Inject constructor() {

    sealed class Navigation {
        object Affiliates : Navigation()
        object DirectDebits : Navigation()
        object BizInvoices : Navigation()
        object Upgrade : Navigation()
        object Profile : Navigation()
        object JointAccount : Navigation()
        object Transfer : Navigation()
        data class AccountDetails(val currency: String?, val accountNumber: String?) : Navigation()
        data class Currency(val currency: String, val coordinateCountry: String?) : Navigation()
        data class Money(val message: String, val title: String) : Navigation()
        data class Widget(val widget: ExploreTabViewModel.OfferUiModel) : Navigation()
        object BizPending : Navigation()
        object Rewards : Navigation()
        data class Invite(val contactRef: String) : Navigation()
        data class Link(val currency: String, val accountNumber: String) : Navigation()
        /**
         * Carries the offer's linkUrl for every offer without a screen of its own.
         */
        data class OpenDeepLink(val deepLink: String) : Navigation()
        object AfterAccountCreation : Navigation()
        data class Launch(val destination: Destination) : Navigation()
        object Settings : Navigation()
        object Pending : Navigation()
        object Help : Navigation()
        object Savings : Navigation()
        object Crypto : Navigation()
        object Insurance : Navigation()
        object Loans : Navigation()
        object Referral : Navigation()
        object Support : Navigation()
    }

    sealed class ViewEffect {
        object Hide : ViewEffect()
        object ShowSheet : ViewEffect()
    }

    /**
     * trySend never suspends: once a buffer is full, a further value is not queued.
     */
    private val navigationChannel = Channel<Navigation>(Channel.BUFFERED)
    private val effectChannel = Channel<ViewEffect>(Channel.BUFFERED)

    val navigation: Flow<Navigation> = navigationChannel.receiveAsFlow()
    val viewEffects: Flow<ViewEffect> = effectChannel.receiveAsFlow()

    fun navigate(navigation: Navigation) {
        navigationChannel.trySend(navigation)
    }

    fun show(effect: ViewEffect) {
        effectChannel.trySend(effect)
    }
}
