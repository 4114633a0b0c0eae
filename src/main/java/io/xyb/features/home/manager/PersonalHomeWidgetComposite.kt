/*
 * The home screen's widgets: where they ask to go (navigation) and the one-off effects they raise on screen.
 */
package io.xyb.features.home.manager

import android.view.View
import io.xyb.features.home.manager.base.Navigation
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Shared between the home widgets and PersonalHomeViewModel. Navigate and show feed the two
 * channels, and the ViewModel hands out both flows (homeWidgetNavigation, homeWidgetViewEffects)
 * to whoever collects them.
 */
class PersonalHomeWidgetComposite @Inject constructor() {

    sealed class ViewEffect {
        data class ShowTooltip(val anchor: View) : ViewEffect()
        object DismissTooltip : ViewEffect()
        object ShowError : ViewEffect()
    }

    /**
     * Items sent before any collector starts wait in the buffer. With receiveAsFlow, each item
     * goes to only one collector.
     */
    private val navigationChannel = Channel<Navigation>(Channel.BUFFERED)
    private val effectChannel = Channel<ViewEffect>(Channel.BUFFERED)

    val navigation: Flow<Navigation> = navigationChannel.receiveAsFlow()
    val viewEffects: Flow<ViewEffect> = effectChannel.receiveAsFlow()

    fun navigate(navigation: Navigation) {
        // trySend never suspends. Its result is not checked, so an item that the full buffer
        // refuses is dropped silently.
        navigationChannel.trySend(navigation)
    }

    fun show(effect: ViewEffect) {
        effectChannel.trySend(effect)
    }
}
