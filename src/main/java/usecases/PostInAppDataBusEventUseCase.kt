/*
 * Posts an event on the in-app data bus, for whichever screen listens to it.
 */
package usecases

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import models.DomainModels

/** The app-wide bus: events posted while no one listens are dropped. */
@Singleton
class InAppDataBus @Inject constructor() {
    private val _events = MutableSharedFlow<PostInAppDataBusEventUseCase.Event>(extraBufferCapacity = 16)
    val events: SharedFlow<PostInAppDataBusEventUseCase.Event> = _events

    suspend fun post(event: PostInAppDataBusEventUseCase.Event) = _events.emit(event)
}

class PostInAppDataBusEventUseCase @Inject constructor(private val bus: InAppDataBus) {
    data class Event(val model: DomainModels)

    suspend fun execute(event: Event) = bus.post(event)
}
