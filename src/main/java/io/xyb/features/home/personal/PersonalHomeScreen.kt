/*
 * The personal home screen: the unread notifications' count, the accounts with their balances, the sections that have
 * content (each row and button sends its event), and the screen's own loading, empty and error states.
 */
package io.xyb.features.home.personal

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.xyb.features.home.R
import io.xyb.features.home.personal.PersonalHomeViewModel.AccountUiModel
import io.xyb.features.home.personal.PersonalHomeViewModel.Action
import io.xyb.features.home.personal.PersonalHomeViewModel.HomeSection
import io.xyb.features.home.personal.PersonalHomeViewModel.ScreenState
import io.xyb.features.home.personal.PersonalHomeViewModel.UiEvent
import kotlinx.coroutines.flow.StateFlow

/**
 * Each piece of state arrives as its own StateFlow and is collected here. A change to any one of
 * them recomposes only the readers of that value. Every tap on the screen, whether account, row,
 * row button, section button or retry, goes out through the single onUiEvent callback.
 */
@Composable
fun PersonalHomeScreen(
    onUiEvent: (UiEvent) -> Unit,
    screenState: StateFlow<ScreenState>,
    ctaState: StateFlow<HomeSection?>,
    contactsWithAccountsUiModel: StateFlow<HomeSection?>,
    statusCardViewModel: StateFlow<HomeSection?>,
    widgetsViewModel: StateFlow<HomeSection?>,
    notificationViewModel: StateFlow<HomeSection?>,
    requestsWithAccountsUiModel: StateFlow<HomeSection?>,
    accountsUiModel: StateFlow<List<AccountUiModel>>,
    promoBannerViewModel: StateFlow<HomeSection?>,
    paymentPreviewViewModel: StateFlow<HomeSection?>,
    paymentWidgetState: StateFlow<HomeSection?>,
    contactListPreviewModel: StateFlow<HomeSection?>,
    navigationViewModel: StateFlow<HomeSection?>,
    paymentPreviewUiModel: StateFlow<HomeSection?>,
    investmentsViewModel: StateFlow<HomeSection?>,
    hiddenAccountsWidgetModel: StateFlow<HomeSection?>,
    notificationsIndicatorViewModel: StateFlow<Int?>,
    onboardingViewModel: StateFlow<HomeSection?>,
    currencyPreviewModel: StateFlow<HomeSection?>,
    currencyRatesLoadingProcessor: StateFlow<HomeSection?>,
    investmentPreviewViewModel: StateFlow<HomeSection?>,
) {
    val state by screenState.collectAsState()
    val accounts by accountsUiModel.collectAsState()
    // Null hides the caption. PersonalHomeViewModel sets its count to null when nothing is unread,
    // so the caption never reads zero.
    val unread by notificationsIndicatorViewModel.collectAsState()
    // In the order the screen shows them, below the accounts.
    val sections = listOf(
        statusCardViewModel, onboardingViewModel, ctaState, notificationViewModel,
        promoBannerViewModel, widgetsViewModel, hiddenAccountsWidgetModel, requestsWithAccountsUiModel,
        contactsWithAccountsUiModel, contactListPreviewModel, paymentWidgetState, paymentPreviewViewModel,
        paymentPreviewUiModel, currencyPreviewModel, currencyRatesLoadingProcessor, investmentsViewModel,
        investmentPreviewViewModel, navigationViewModel,
    ).map { it.collectAsState().value }

    // The whole column scrolls: the header, the accounts and every visible section.
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(stringResource(R.string.home_title), style = MaterialTheme.typography.h5)
        unread?.let { Text(stringResource(R.string.home_unread_notifications, it), style = MaterialTheme.typography.caption) }
        // Only the accounts area depends on the screen state. The sections below are drawn in
        // every state, including Loading and Error.
        when (state) {
            // The test tag lets UI tests find the spinner.
            ScreenState.Loading -> CircularProgressIndicator(Modifier.padding(16.dp).testTag("home_loading"))
            ScreenState.Empty -> Text(stringResource(R.string.home_no_accounts), Modifier.padding(vertical = 16.dp))
            ScreenState.Error -> {
                Text(stringResource(R.string.home_error), Modifier.padding(vertical = 16.dp))
                // Retry leads to PersonalHomeViewModel.loadAccounts. That reloads the accounts and
                // the sections, but does nothing while an accounts load is still running.
                Button(onClick = { onUiEvent(UiEvent.Retry) }) { Text(stringResource(R.string.home_retry)) }
            }
            // Accounts appear only in Content. When a reload fails, the list already held is
            // hidden behind the error text.
            ScreenState.Content -> accounts.forEach { account ->
                Column(
                    Modifier.fillMaxWidth().clickable { onUiEvent(UiEvent.AccountClicked(account.uuid)) }
                        .padding(vertical = 12.dp).testTag("account_${account.uuid}")
                ) {
                    Text(account.name)
                    Text(account.balance, style = MaterialTheme.typography.h6)
                }
            }
        }
        // The list above calls collectAsState for all eighteen flows on every composition, so the
        // calls keep the same order. filterNotNull then drops the hidden sections; a section with
        // no rows and no actions still shows its title.
        sections.filterNotNull().forEach { section ->
            Text(stringResource(section.title), Modifier.padding(top = 16.dp), style = MaterialTheme.typography.subtitle1)
            section.rows.forEach { row ->
                Row(
                    Modifier.fillMaxWidth().then(row.onClick?.let { Modifier.clickable { onUiEvent(it) } } ?: Modifier)
                        .padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the text all the width left over, which pushes the row's
                    // own buttons to the right edge.
                    Column(Modifier.weight(1f)) {
                        Text(row.text)
                        row.detail?.let { Text(it, style = MaterialTheme.typography.caption) }
                    }
                    // Row buttons are plain text buttons, drawn at their natural width.
                    row.actions.forEach { ActionButton(it, onUiEvent, outlined = false) }
                }
            }
            // Section buttons share the row equally through weight(1f). The call-to-action
            // section's three buttons each get a third of the width.
            if (section.actions.isNotEmpty()) {
                Row(Modifier.fillMaxWidth().padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    section.actions.forEach { ActionButton(it, onUiEvent, outlined = true, Modifier.weight(1f)) }
                }
            }
        }
    }
}

/**
 * A single place turns an Action into a button. The label resource is resolved here, and a tap
 * sends action.event unchanged.
 */
@Composable
private fun ActionButton(action: Action, onUiEvent: (UiEvent) -> Unit, outlined: Boolean, modifier: Modifier = Modifier) {
    val label = stringResource(action.label)
    // Narrow side padding and no letter spacing: three call-to-actions fit side by side on a phone.
    if (outlined) OutlinedButton(onClick = { onUiEvent(action.event) }, modifier, contentPadding = PaddingValues(horizontal = 4.dp)) {
        // maxLines = 1 keeps a long label from wrapping, so buttons side by side stay the same
        // height.
        Text(label, maxLines = 1, letterSpacing = 0.sp)
    }
    else TextButton(onClick = { onUiEvent(action.event) }, modifier) { Text(label) }
}
