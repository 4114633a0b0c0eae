/*
 * Account home: the accounts with their numbers and balances, the way to the accounts chooser and to settings (with
 * a badge counting accounts that need attention), and the screen's loading, empty and error states.
 */
package io.xyb.features.account.accounthome

import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import io.xyb.features.account.R
import io.xyb.features.account.accounthome.AccountHomeViewModel.AccountItem
import io.xyb.features.account.accounthome.AccountHomeViewModel.Effect
import io.xyb.features.account.accounthome.AccountHomeViewModel.UiEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

@Suppress("UNUSED_PARAMETER")
@Composable
fun AccountHomeScreen(
    onUiEvent: (UiEvent) -> Unit,
    accountsState: StateFlow<List<AccountItem>>,
    badgeCount: StateFlow<Int>,
    isLoading: StateFlow<Boolean>,
    isRefreshing: StateFlow<Boolean>,
    isEmpty: StateFlow<Boolean>,
    effects: Flow<Effect>,
    fragmentManager: FragmentManager,
    arguments: Bundle?,
) {
    // Each collected value recomposes the screen when it changes; collection stops when the
    // composable leaves composition.
    val accounts by accountsState.collectAsState()
    val badge by badgeCount.collectAsState()
    val loading by isLoading.collectAsState()
    val refreshing by isRefreshing.collectAsState()
    val empty by isEmpty.collectAsState()
    // The error flag lives only in this composable, not in the view model, so it resets to false
    // when the composable is recreated.
    val failed = remember { mutableStateOf(false) }
    // Restarts only if a different effects flow is passed in; a LoadFailed effect turns on the
    // error state.
    LaunchedEffect(effects) {
        effects.collect { if (it == Effect.LoadFailed) failed.value = true }
    }

    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Row(Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.account_home_title), Modifier.weight(1f), style = MaterialTheme.typography.h5)
            TextButton(onClick = { onUiEvent(UiEvent.Settings) }) {
                // The count is shown only when at least one account needs attention: a badge of 2
                // formats the badge string with 2, while 0 uses the plain label.
                Text(if (badge > 0) stringResource(R.string.account_home_settings_badge, badge) else stringResource(R.string.account_home_settings))
            }
        }
        when {
            // Branch order sets priority: a spinner beats the error, and the error beats the empty
            // text. A failed refresh therefore shows the error only once refreshing turns false,
            // after the view model has sent the effect.
            loading || refreshing -> CircularProgressIndicator(Modifier.padding(16.dp))
            failed.value -> {
                Text(stringResource(R.string.account_home_error), Modifier.padding(vertical = 16.dp))
                // The flag is cleared before asking for a refresh, so the spinner shows next,
                // followed by the list or a new error.
                Button(onClick = { failed.value = false; onUiEvent(UiEvent.Refresh) }) { Text(stringResource(R.string.account_home_retry)) }
            }
            // empty comes from the same load as accounts, so an empty list shows this text instead
            // of a blank area.
            empty -> Text(stringResource(R.string.account_home_empty), Modifier.padding(vertical = 16.dp))
            else -> accounts.forEach { account ->
                Column(Modifier.padding(vertical = 12.dp)) {
                    Text(account.name)
                    Text(account.number)
                    Text(account.balance, style = MaterialTheme.typography.h6)
                }
            }
        }
        // Shown in every state, including while loading and on error.
        Button(onClick = { onUiEvent(UiEvent.ChooseAccount) }, Modifier.padding(top = 16.dp)) {
            Text(stringResource(R.string.account_home_choose))
        }
    }
}
