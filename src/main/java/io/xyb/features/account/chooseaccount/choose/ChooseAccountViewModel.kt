/*
 * The accounts to choose from, read from the backend: loading, the list, none, or the failure.
 */
package io.xyb.features.account.chooseaccount.choose

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fw.Account
import io.xyb.features.account.data.AccountsRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import t20.Result

/**
 * Hilt supplies the repository, and the init block starts the first load, so the screen sees
 * Loading and then one outcome without calling anything.
 */
@HiltViewModel
class ChooseAccountViewModel @Inject constructor(private val repository: AccountsRepository) : ViewModel() {

    /**
     * Each load ends in one of Accounts, Empty or Failed, and Accounts only ever holds a non-empty
     * list because an empty success becomes Empty.
     */
    sealed class State {
        object Loading : State()
        data class Accounts(val accounts: List<Account>) : State()
        object Empty : State()
        object Failed : State()
    }

    /**
     * Starting at Loading gives collectors a value before the first call returns.
     */
    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = mutableState

    init {
        load()
    }

    fun load() {
        // Going back to Loading first lets a retry show progress again; two quick calls launch two
        // requests, and whichever finishes last sets the state.
        mutableState.value = State.Loading
        viewModelScope.launch {
            mutableState.value = when (val result = repository.accounts()) {
                is Result.Success -> if (result.value.isEmpty()) State.Empty else State.Accounts(result.value)
                is Result.Failure -> State.Failed
            }
        }
    }
}
