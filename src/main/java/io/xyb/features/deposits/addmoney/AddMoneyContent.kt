/*
 * The add-money screen's options as a Compose list: each option with its detail (the saved card), a spinner while
 * they load, and the Paysafe option only while it is offered.
 */
package io.xyb.features.deposits.addmoney

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.xyb.features.deposits.R
import io.xyb.features.deposits.addmoney.Add1AddMoneyViewModel.Option
import io.xyb.features.deposits.addmoney.Add1AddMoneyViewModel.OptionUiModel
import io.xyb.features.deposits.addmoney.Add1AddMoneyViewModel.UiEvent
import io.xyb.features.deposits.addmoney.Add1AddMoneyViewModel.ViewEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Draws the add-money options as a Compose column, recomposing whenever the loading flag, the
 * option list or the Paysafe flag changes. A spinner sits above the options while they load. Each
 * option row shows its title, and only the card top-up gets a second line. A tap on a row sends
 * OptionClicked with that option through onUiEvent.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun AddMoneyContent(
    onUiEvent: (UiEvent) -> Unit,
    viewEffect: Flow<ViewEffect>,
    loading: StateFlow<Boolean>,
    listState: StateFlow<List<OptionUiModel>>,
    paysafeDeposit: StateFlow<Boolean>,
) {
    val isLoading by loading.collectAsState()
    val options by listState.collectAsState()
    val paysafe by paysafeDeposit.collectAsState()

    Column(Modifier.fillMaxWidth().padding(16.dp)) {
        if (isLoading) CircularProgressIndicator(Modifier.padding(16.dp))
        // The list and the flag are separate flows, so Paysafe is dropped here while the flag is
        // false even if the list still holds it. For example, card, Paysafe and Western Union with
        // the flag false draw only card and Western Union.
        options.filter { it.option != Option.PAYSAFE || paysafe }.forEach { item ->
            Column(Modifier.fillMaxWidth().clickable { onUiEvent(UiEvent.OptionClicked(item.option)) }.padding(vertical = 12.dp)) {
                Text(stringResource(item.option.title), style = MaterialTheme.typography.h6)
                // Order matters here: non-card options get no second line. The card shows its last
                // four digits when known, and the add-debit-card text otherwise.
                when {
                    item.option != Option.CARD_TOP_UP -> Unit
                    item.subtitle != null -> Text(stringResource(R.string.top_up_method_card_number, item.subtitle))
                    else -> Text(stringResource(R.string.top11_with_add_debit_card_text))
                }
            }
        }
    }
}
