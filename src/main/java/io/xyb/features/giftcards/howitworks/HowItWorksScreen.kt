/*
 * The gift cards' how-it-works screen: the steps of the customer's offer (brands, cashback, payment day), then
 * start/back and home buttons (on once the offer is known to be available).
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import entity.GiftCardInfo
import io.xyb.R
import io.xyb.features.giftcards.howitworks.HowItWorksViewModel.UiEvent
import java.math.BigDecimal

@Composable
fun HowItWorksScreen(
    flow: String?,
    startBackAndHomeButtonsEnabled: Boolean,
    isStartBackButtonLoading: Boolean,
    isHomeButtonLoading: Boolean,
    longAnimationDurationInMs: Long,
    onUiEvent: (UiEvent) -> Unit,
    info: GiftCardInfo? = null,
    failed: Boolean = false,
) {
    Column(Modifier.fillMaxSize().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.gift_cards_how_title), fontSize = 24.sp)
        when {
            failed -> Text(stringResource(R.string.gift_cards_failed))
            info == null -> Unit
            !info.giftCardsAvailable -> Text(stringResource(R.string.gift_cards_unavailable))
            else -> {
                Text(stringResource(R.string.gift_cards_how_brands, info.brandsAvailable))
                Text(stringResource(R.string.gift_cards_how_cashback, percent(info.maxCashbackPercentage)))
                Text(stringResource(R.string.gift_cards_how_payment_day, info.paymentDayOfMonth))
            }
        }
        // The animation length tells how long a pressed button shows that it is working.
        val working = stringResource(R.string.gift_cards_working, (longAnimationDurationInMs / 100 / 10.0).toString())
        Button(
            onClick = { onUiEvent(UiEvent.START_BACK_CLICKED) },
            enabled = startBackAndHomeButtonsEnabled,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(if (isStartBackButtonLoading) working else stringResource(if (flow == null) R.string.gift_cards_start else R.string.gift_cards_back))
        }
        TextButton(
            onClick = { onUiEvent(UiEvent.HOME_CLICKED) },
            enabled = startBackAndHomeButtonsEnabled,
            modifier = Modifier.fillMaxWidth(),
        ) { Text(if (isHomeButtonLoading) working else stringResource(R.string.gift_cards_home)) }
    }
}

/** A cashback rate as the offer gives it, without trailing zeros: 5.0 is "5", 3.5 is "3.5". */
fun percent(rate: Double): String = BigDecimal.valueOf(rate).stripTrailingZeros().toPlainString()
