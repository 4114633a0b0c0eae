/*
 * Fetches the statement the screen shows: its downloaded file's path, or the failure.
 */
package io.xyb.features.statement.showstatement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.xyb.features.statement.StatementRepository
import android.os.Parcelable
import io.xyb.features.statement.model.SimpleStatementModel
import io.xyb.features.statement.model.TransactionStatementModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The fragment calls load and collects state; the two meet only through _state.
 */
class ShowStatementViewModel @Inject constructor(private val repository: StatementRepository) : ViewModel() {

    /**
     * Loading is the first state, and a state moves to Shown or Failed at most once, because load
     * runs once.
     */
    sealed interface State {
        object Loading : State
        data class Shown(val filePath: String) : State
        data class Failed(val error: Throwable) : State
    }

    private val _state = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = _state

    /**
     * Set on the first load, so a later call is ignored even when it carries a different model.
     */
    private var requested = false

    /** [model]: a payment's statement (TransactionStatementModel) or an account's (SimpleStatementModel). */
    fun load(model: Parcelable) {
        if (requested) return
        requested = true
        viewModelScope.launch {
            // The repository's result, a file path, becomes Shown.
            _state.value = try {
                State.Shown(
                    when (model) {
                        is TransactionStatementModel -> repository.transactionStatement(model.paymentId)
                        is SimpleStatementModel -> repository.accountStatement(model)
                        else -> error("No statement for $model")
                    }
                )
            } catch (e: Exception) {
                // Any Exception becomes Failed, including the error() thrown for a model of
                // another type.
                State.Failed(e)
            }
        }
    }
}
