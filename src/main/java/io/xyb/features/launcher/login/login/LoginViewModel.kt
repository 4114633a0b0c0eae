/*
 * The passcode screen: sends the passcode and says what came of it.
 */
package io.xyb.features.launcher.login.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class LoginViewModel @Inject constructor(private val repository: LoginRepository) : ViewModel() {

    sealed class State {
        object Idle : State()
        object Loading : State()
        object LoggedIn : State()
        object OnHold : State()
        data class WrongPasscode(val attemptsLeft: Int) : State()
        object Failed : State()
    }

    /**
     * Starts Idle, so a new screen shows no error and an enabled button.
     */
    private val mutableState = MutableStateFlow<State>(State.Idle)
    val state: StateFlow<State> = mutableState

    fun submit(passcode: String) {
        // Set before the coroutine starts, so the screen disables the button at once.
        mutableState.value = State.Loading
        viewModelScope.launch {
            // Each submit launches its own coroutine, and nothing cancels an earlier one.
            // Repository results map one to one. Any exception it lets through, such as an HTTP
            // code other than 401 or 423, a network failure or a missing token, becomes Failed.
            mutableState.value = try {
                when (val result = repository.login(passcode)) {
                    LoginRepository.Result.Success -> State.LoggedIn
                    LoginRepository.Result.OnHold -> State.OnHold
                    is LoginRepository.Result.WrongPasscode -> State.WrongPasscode(result.attemptsLeft)
                }
            } catch (e: Exception) {
                Timber.e(e, "Login failed")
                State.Failed
            }
        }
    }
}
