/*
 * What the support chat shows before the messenger opens: connecting (with a way to close), or a failure to retry.
 */
package io.xyb.libraries.customersupport

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.xyb.R
import io.xyb.libraries.customersupport.DixaChatViewModel.UiEvent
import io.xyb.libraries.customersupport.DixaChatViewModel.ViewEffect
import kotlinx.coroutines.flow.Flow

/**
 * Shows either the failure text with a retry button or the connecting text, chosen only by the
 * failed flag; close is offered in both.
 */
@Composable
fun DixaChatScreen(viewEffects: Flow<ViewEffect>, onUiEvent: (UiEvent) -> Unit) {
    // Survives recomposition but starts again as false if the screen leaves composition.
    var failed by remember { mutableStateOf(false) }
    // Keyed on the flow instance: passing a new flow cancels this collection and starts another,
    // while recomposing with the same flow keeps it running.
    LaunchedEffect(viewEffects) {
        viewEffects.collect {
            when (it) {
                // Loading clears the failure, for example after a retry, and Error sets it;
                // ShowDialog changes nothing here.
                ViewEffect.Loading -> failed = false
                ViewEffect.Error -> failed = true
                ViewEffect.ShowDialog -> Unit
            }
        }
    }
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        if (failed) {
            Text(stringResource(R.string.chat_failed))
            // Retry only sends the event, so the failure stays on screen until a Loading effect
            // arrives.
            Button(onClick = { onUiEvent(UiEvent.RetryClicked) }) { Text(stringResource(R.string.chat_retry)) }
        } else {
            Text(stringResource(R.string.chat_connecting))
        }
        // Close sits outside the if, so it is shown both while connecting and after a failure.
        TextButton(onClick = { onUiEvent(UiEvent.CloseClicked) }) { Text(stringResource(R.string.chat_close)) }
    }
}
