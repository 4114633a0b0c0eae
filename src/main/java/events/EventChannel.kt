/*
 * One-off events a view model hands its screen: emitted values reach the collectors of sharedFlow.
 */
package events

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class EventChannel<T> internal constructor() {
    private val flow = MutableSharedFlow<T>(extraBufferCapacity = 16)

    suspend fun emit(event: T) = flow.emit(event)

    fun sharedFlow(): SharedFlow<T> = flow.asSharedFlow()
}

object ChannelFactory {
    /** A channel for [owner]'s events. */
    @Suppress("UNUSED_PARAMETER")
    fun <T> create(owner: Any): EventChannel<T> = EventChannel()
}
