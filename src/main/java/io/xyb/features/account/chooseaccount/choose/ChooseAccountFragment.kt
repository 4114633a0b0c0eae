/*
 * The accounts chooser: lists the accounts; the one tapped is handed back to the caller (result extra
 * EXTRA_ACCOUNT_UUID) and the chooser closes.
 */
package io.xyb.features.account.chooseaccount.choose

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import io.xyb.features.account.R
import theme.AppTheme
import ui.compose

@AndroidEntryPoint
class ChooseAccountFragment : Fragment() {
    /**
     * Scoped to this fragment, so it outlives configuration changes while the fragment is kept.
     */
    private val viewModel: ChooseAccountViewModel by viewModels()

    /**
     * The view is a Compose tree, and a tapped row's uuid goes to onChosen.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        compose { AppTheme { ChooseAccountScreen(viewModel, ::onChosen) } }

    /**
     * The result goes to the host activity rather than a fragment result. The activity then
     * finishes, so its caller receives RESULT_OK with the uuid.
     */
    private fun onChosen(accountUuid: String) {
        requireActivity().run {
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_ACCOUNT_UUID, accountUuid))
            finish()
        }
    }

    companion object {
        /**
         * The key under which the uuid is put in the result intent; callers read it with the same
         * constant.
         */
        const val EXTRA_ACCOUNT_UUID = "account_uuid"
    }
}

@Composable
private fun ChooseAccountScreen(viewModel: ChooseAccountViewModel, onChosen: (String) -> Unit) {
    val state by viewModel.state.collectAsState()
    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        Text(stringResource(R.string.choose_account_title), style = MaterialTheme.typography.h5)
        // current is a local val, so the smart cast to Accounts holds inside its branch. Each row
        // shows the name or, failing that, the number; clickable comes before padding, so the
        // padding is tappable too.
        when (val current = state) {
            ChooseAccountViewModel.State.Loading -> CircularProgressIndicator(Modifier.padding(16.dp))
            // Reuses the account home strings for the empty and error texts.
            ChooseAccountViewModel.State.Empty -> Text(stringResource(R.string.account_home_empty))
            ChooseAccountViewModel.State.Failed -> {
                Text(stringResource(R.string.account_home_error))
                // Retry calls load on the view model directly.
                Button(onClick = viewModel::load) { Text(stringResource(R.string.account_home_retry)) }
            }
            is ChooseAccountViewModel.State.Accounts -> current.accounts.forEach { account ->
                Text(
                    account.accountName ?: account.accountNumber,
                    Modifier.fillMaxWidth().clickable { onChosen(account.accountUuid) }.padding(vertical = 12.dp),
                )
            }
        }
    }
}
