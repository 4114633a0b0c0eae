/*
 * The accounts a statement can be asked for.
 */
package io.xyb.features.statement.getstatement

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.xyb.features.account.data.AccountsRepository
import io.xyb.features.statement.model.StatementAccountListItem
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import t20.Result

/**
 * Loads the account list once, when the view model is created, and has no method to load it again.
 */
class GetStatementViewModel @Inject constructor(private val repository: AccountsRepository) : ViewModel() {

    /** Null while loading; empty when none could be read. */
    private val _accounts = MutableStateFlow<List<StatementAccountListItem>?>(null)
    /**
     * Collectors first see null, then exactly one list, because _accounts is written only once.
     */
    val accounts: StateFlow<List<StatementAccountListItem>?> = _accounts

    init {
        viewModelScope.launch {
            // A Success maps each account to a list item, and a Failure gives an empty list, so
            // the screen can tell "still loading" (null) from "nothing to show" (empty).
            _accounts.value = when (val result = repository.accounts()) {
                is Result.Success -> result.value.map {
                    // The routing code is the sort code when present, else the BIC, else an empty
                    // string when both are null; the currency is passed as its name.
                    StatementAccountListItem(
                        it.accountType, it.accountNumber, it.accountUuid, it.sortCode ?: it.bic.orEmpty(),
                        it.currency.name, it.accountCreated, accountName = it.accountName,
                    )
                }
                is Result.Failure -> emptyList()
            }
        }
    }
}
