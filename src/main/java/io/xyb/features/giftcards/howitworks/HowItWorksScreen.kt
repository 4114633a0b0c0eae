/*
 * The gift cards' how-it-works screen: the steps of the offer, then start/back and home buttons (on once the
 * offer is known to be available).
 */
package io.xyb.features.giftcards.howitworks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.xyb.features.giftcards.howitworks.HowItWorksViewModel.UiEvent

@Composable
fun HowItWorksScreen(
    flow: String?,
    startBackAndHomeButtonsEnabled: Boolean,
    isStartBackButtonLoading: Boolean,
    isHomeButtonLoading: Boolean,
    longAnimationDurationInMs: Long,
    onUiEvent: (UiEvent) -> Unit,
) {
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("How gift cards work", fontSize = 24.sp)
        Text("1. Choose a brand and buy its gift card with your account.")
        Text("2. Spend the card in the brand's shops or online.")
        Text("3. Get cashback on what you paid, once a month.")
        // The animation length tells how long a pressed button shows that it is working.
        val working = "Please wait (${longAnimationDurationInMs / 100 / 10.0} s)"
        Button(
            onClick = { onUiEvent(UiEvent.START_BACK_CLICKED) },
            enabled = startBackAndHomeButtonsEnabled,
            modifier = Modifier.fillMaxWidth(),
        ) { Text(if (isStartBackButtonLoading) working else if (flow == null) "Start" else "Back") }
        TextButton(
            onClick = { onUiEvent(UiEvent.HOME_CLICKED) },
            enabled = startBackAndHomeButtonsEnabled,
            modifier = Modifier.fillMaxWidth(),
        ) { Text(if (isHomeButtonLoading) working else "Home") }
    }
}
