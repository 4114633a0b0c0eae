/*
 * Base of event-driven view models: screen events go in through onUiEvent/handleEvent, one-off effects
 * (actions for the screen) come out of effects.
 */
package io.xyb.libraries.core.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel<E, A> : ViewModel(), CoroutineScope {
    override val coroutineContext: CoroutineContext get() = viewModelScope.coroutineContext

    private val effectChannel = Channel<A>(Channel.BUFFERED)

    val effects: Flow<A> = effectChannel.receiveAsFlow()

    protected abstract suspend fun handleEvent(event: E)

    fun onUiEvent(event: E): Job = viewModelScope.launch { handleEvent(event) }

    protected suspend fun sendEffect(effect: A) = effectChannel.send(effect)

    protected fun logTag(): String = javaClass.simpleName
}

/** A view model that loads its first state before the screen shows it. */
interface PreparableViewModel {
    suspend fun prepare()
}
