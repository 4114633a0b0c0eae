/*
 * The gift cards' upsell screen: back and home show their loading state, at most for the maximum duration.
 */
package io.xyb.features.giftcards.upsell

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class UpsellViewModel @Inject constructor() : ViewModel() {

    enum class UiEvent { BACK_CLICKED, HOME_CLICKED }

    data class State(val loading: Boolean = false) {
        fun isBackAndHomeButtonLoading() = loading

        fun maximumBackAndHomeButtonsLoadingStateDurationInMs() = MAXIMUM_LOADING_MS
    }

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state

    fun onUiEvent(event: UiEvent) {
        viewModelScope.launch {
            _state.value = State(loading = true)
            delay(MAXIMUM_LOADING_MS)
            _state.value = State()
        }
    }

    private companion object {
        const val MAXIMUM_LOADING_MS = 1_000L
    }
}
