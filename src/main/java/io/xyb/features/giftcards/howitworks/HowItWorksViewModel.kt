/*
 * The gift cards' how-it-works screen: loads the customer's offer from the backend; start/back and home are on
 * only while the offer says gift cards are available, show their loading state for the long animation, then
 * hand the pressed button on to the screen's navigation.
 */
package io.xyb.features.giftcards.howitworks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import entity.GiftCardInfo
import io.xyb.features.giftcards.GiftCardsRepository
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class HowItWorksViewModel @Inject constructor(private val repository: GiftCardsRepository) : ViewModel() {

    enum class UiEvent { START_BACK_CLICKED, HOME_CLICKED }

    data class State(val info: GiftCardInfo? = null, val failed: Boolean = false, val loading: UiEvent? = null) {
        fun isStartBackButtonLoading() = loading == UiEvent.START_BACK_CLICKED

        fun isHomeButtonLoading() = loading == UiEvent.HOME_CLICKED

        fun longAnimationDurationInMs() = LONG_ANIMATION_MS
    }

    private val _state = MutableStateFlow(State())
    val state: StateFlow<State> = _state

    private val navigationChannel = Channel<UiEvent>(Channel.BUFFERED)

    /** The button whose action the screen carries out, once its loading state has shown. */
    val navigation: Flow<UiEvent> = navigationChannel.receiveAsFlow()

    private val buttonsEnabled = _state.map { it.info?.giftCardsAvailable == true && it.loading == null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {
        viewModelScope.launch {
            _state.value = try {
                State(info = repository.info())
            } catch (e: Exception) {
                State(failed = true)
            }
        }
    }

    fun startBackAndHomeButtonsEnabled(): StateFlow<Boolean> = buttonsEnabled

    fun onUiEvent(event: UiEvent) {
        viewModelScope.launch {
            _state.value = _state.value.copy(loading = event)
            delay(LONG_ANIMATION_MS)
            _state.value = _state.value.copy(loading = null)
            navigationChannel.send(event)
        }
    }

    private companion object {
        const val LONG_ANIMATION_MS = 600L
    }
}
