/*
 * The gift cards' upsell screen: the customer's offer (cashback rate, brands), then back and home buttons.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import entity.GiftCardInfo
import io.xyb.R
import io.xyb.features.giftcards.howitworks.percent
import io.xyb.features.giftcards.upsell.UpsellViewModel.UiEvent

/**
 * Draws only what it is given and keeps no state of its own. Each tap goes out through onUiEvent,
 * and UpsellViewModel decides what happens next. info defaults to null, so the screen can draw
 * before the offer has loaded.
 */
@Composable
fun UpsellScreen(
    maximumBackAndHomeButtonsLoadingStateDurationInMs: Long,
    isBackAndHomeButtonLoading: Boolean,
    onUiEvent: (UiEvent) -> Unit,
    info: GiftCardInfo? = null,
) {
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.gift_cards_upsell_title), fontSize = 24.sp)
        // With no info, whether still loading or because the fetch failed, no offer line is drawn:
        // only the title and the two buttons.
        info?.let {
            Text(
                if (it.giftCardsAvailable) {
                    // The rate, passed through percent, and brandsAvailable fill the offer
                    // string's two arguments. When giftCardsAvailable is false, neither value is
                    // read.
                    stringResource(R.string.gift_cards_upsell_offer, percent(it.maxCashbackPercentage), it.brandsAvailable)
                } else {
                    stringResource(R.string.gift_cards_unavailable)
                },
            )
        }
        // The duration is cut to whole seconds by integer division: 1000 ms gives "1", 1500 ms
        // also gives "1", and 999 ms gives "0". Both buttons share this one label.
        val working = stringResource(R.string.gift_cards_working, (maximumBackAndHomeButtonsLoadingStateDurationInMs / 1000).toString())
        // Disabled while loading. Without this, a second tap would launch another delayed
        // coroutine in UpsellViewModel.onUiEvent, and a second event would then be sent on
        // navigation.
        Button(onClick = { onUiEvent(UiEvent.BACK_CLICKED) }, enabled = !isBackAndHomeButtonLoading, modifier = Modifier.fillMaxWidth()) {
            Text(if (isBackAndHomeButtonLoading) working else stringResource(R.string.gift_cards_back))
        }
        TextButton(onClick = { onUiEvent(UiEvent.HOME_CLICKED) }, enabled = !isBackAndHomeButtonLoading, modifier = Modifier.fillMaxWidth()) {
            Text(if (isBackAndHomeButtonLoading) working else stringResource(R.string.gift_cards_home))
        }
    }
}
