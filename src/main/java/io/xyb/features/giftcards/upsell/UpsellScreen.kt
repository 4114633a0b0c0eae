/*
 * The gift cards' upsell screen: why to buy gift cards, then back and home buttons.
 */
package io.xyb.features.giftcards.upsell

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
import io.xyb.features.giftcards.upsell.UpsellViewModel.UiEvent

@Composable
fun UpsellScreen(
    maximumBackAndHomeButtonsLoadingStateDurationInMs: Long,
    isBackAndHomeButtonLoading: Boolean,
    onUiEvent: (UiEvent) -> Unit,
) {
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text("Gift cards with cashback", fontSize = 24.sp)
        Text("Buy gift cards of your favourite brands and get part of what you pay back every month.")
        val label = { text: String ->
            if (isBackAndHomeButtonLoading) "Please wait (up to ${maximumBackAndHomeButtonsLoadingStateDurationInMs / 1000} s)" else text
        }
        Button(onClick = { onUiEvent(UiEvent.BACK_CLICKED) }, enabled = !isBackAndHomeButtonLoading, modifier = Modifier.fillMaxWidth()) {
            Text(label("Back"))
        }
        TextButton(onClick = { onUiEvent(UiEvent.HOME_CLICKED) }, enabled = !isBackAndHomeButtonLoading, modifier = Modifier.fillMaxWidth()) {
            Text(label("Home"))
        }
    }
}
