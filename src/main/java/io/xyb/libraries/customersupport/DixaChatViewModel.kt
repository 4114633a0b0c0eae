/*
 * The support chat's host: fetches the user's messenger token from the backend once, hands it to the screen to open
 * the messenger, shows the connecting and failed states, asks before closing, and closes when the messenger does.
 */
package io.xyb.libraries.customersupport

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.xyb.datacommon.model.Request
import io.xyb.datauser.support.customersupport.remote.CustomerSupportApi
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class DixaChatViewModel @Inject constructor(private val api: CustomerSupportApi) : ViewModel() {
    private val navigationChannel = Channel<Navigation>(Channel.BUFFERED)
    private val tokenChannel = Channel<String?>(Channel.CONFLATED)
    /** Connecting or failed: kept, so that a screen that starts collecting late still sees it. */
    private val status = MutableStateFlow<ViewEffect>(ViewEffect.Loading)
    private val dialogs = MutableSharedFlow<ViewEffect>(extraBufferCapacity = 8)

    /** The status, then the one-off dialogs: the screen and the fragment both collect it. */
    val viewEffectFlow: Flow<ViewEffect> = merge(status, dialogs)
    val navigationFlow: Flow<Navigation> = navigationChannel.receiveAsFlow()

    /** The token to open the messenger with, handed on once. */
    val dixaTokenFlow: Flow<String?> = tokenChannel.receiveAsFlow()

    /** True while the token is being fetched or the messenger is open: a new start (a recreated view) waits. */
    private var busy = false

    fun start() {
        if (busy) return
        busy = true
        status.value = ViewEffect.Loading
        viewModelScope.launch {
            try {
                tokenChannel.send(api.initDixa(Request()).toEntity().token)
            } catch (e: Exception) {
                Timber.w(e, "Support chat token failed")
                busy = false
                status.value = ViewEffect.Error
            }
        }
    }

    fun onUiEvent(event: UiEvent) {
        when (event) {
            UiEvent.CloseClicked -> dialogs.tryEmit(ViewEffect.ShowDialog)
            UiEvent.RetryClicked -> start()
        }
    }

    fun onSdkInitialized() {
        Timber.i("Support chat opened")
    }

    fun onSdkInitFailed(error: String) {
        Timber.w("Support chat failed: %s", error)
        busy = false
        status.value = ViewEffect.Error
    }

    /** The user left the messenger: the support chat is done. */
    fun onMessengerClosed() {
        busy = false
        navigationChannel.trySend(Navigation.Finish)
    }

    /** The user confirmed [message] and closes the chat. */
    fun confirmDixaClose(message: String) {
        Timber.i("Support chat closed: %s", message)
        navigationChannel.trySend(Navigation.Finish)
    }

    sealed class Navigation {
        object Finish : Navigation()
    }

    sealed class ViewEffect {
        object Loading : ViewEffect()
        object Error : ViewEffect()
        object ShowDialog : ViewEffect()
    }

    sealed class UiEvent {
        object CloseClicked : UiEvent()
        object RetryClicked : UiEvent()
    }
}
