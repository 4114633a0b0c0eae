/*
 * The gift cards' upsell screen: the customer's offer from the backend; back and home show their loading state,
 * at most for the maximum duration, then hand the pressed button on to the screen's navigation.
 */
package io.xyb.features.giftcards.upsell

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import entity.GiftCardInfo
import io.xyb.features.giftcards.GiftCardsRepository
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class UpsellViewModel @Inject constructor(private val repository: GiftCardsRepository) : ViewModel() {

    enum class UiEvent { BACK_CLICKED, HOME_CLICKED }

    data class State(val info: GiftCardInfo? = null, val loading: Boolean = false) {
        fun isBackAndHomeButtonLoading() = loading

        fun maximumBackAndHomeButtonsLoadingStateDurationInMs() = MAXIMUM_LOADING_MS
    }

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state

    private val navigationChannel = Channel<UiEvent>(Channel.BUFFERED)

    /** The button whose action the screen carries out, once its loading state has shown. */
    val navigation: Flow<UiEvent> = navigationChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            runCatching { repository.info() }.onSuccess { _state.value = _state.value.copy(info = it) }
        }
    }

    fun onUiEvent(event: UiEvent) {
        viewModelScope.launch {
            _state.value = _state.value.copy(loading = true)
            delay(MAXIMUM_LOADING_MS)
            _state.value = _state.value.copy(loading = false)
            navigationChannel.send(event)
        }
    }

    private companion object {
        const val MAXIMUM_LOADING_MS = 1_000L
    }
}
