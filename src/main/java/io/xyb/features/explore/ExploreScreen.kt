/*
 * The explore tab: the title and balance, the main banner, the offer sections, a dialog with an offer's details,
 * and the tab's own loading, empty, error and no-account states.
 */
package io.xyb.features.explore

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.xyb.features.explore.ExploreTabViewModel.BannerUiModel
import io.xyb.features.explore.ExploreTabViewModel.Message
import io.xyb.features.explore.ExploreTabViewModel.OfferUiModel
import io.xyb.features.explore.ExploreTabViewModel.SectionUiModel
import io.xyb.features.explore.ExploreTabViewModel.UiEvent
import kotlinx.coroutines.flow.StateFlow
import strings.R as StringsR

/**
 * Collects each of the ten state flows as Compose state, so any change recomposes the screen.
 * Every tap is reported through onUiEvent instead of changing state here. One scrolling column
 * shows the title, the balance, a refresh bar and at most one status, then the banner and the
 * sections. The offer dialog sits outside the column and appears whenever dialogEvents holds an
 * offer.
 */
@Composable
fun ExploreScreen(
    isLoading: StateFlow<Boolean>,
    isRefreshing: StateFlow<Boolean>,
    headerState: StateFlow<BannerUiModel?>,
    balanceState: StateFlow<String?>,
    widgets: StateFlow<List<SectionUiModel>>,
    dialogEvents: StateFlow<OfferUiModel?>,
    messageEvents: StateFlow<Message?>,
    toolbarState: StateFlow<String>,
    showPromotions: StateFlow<Boolean>,
    showOnboarding: StateFlow<Boolean>,
    onUiEvent: (UiEvent) -> Unit,
) {
    val loading by isLoading.collectAsState()
    val refreshing by isRefreshing.collectAsState()
    val banner by headerState.collectAsState()
    val balance by balanceState.collectAsState()
    val sections by widgets.collectAsState()
    val dialog by dialogEvents.collectAsState()
    val message by messageEvents.collectAsState()
    val title by toolbarState.collectAsState()
    val promotions by showPromotions.collectAsState()
    val onboarding by showOnboarding.collectAsState()

    // The padding comes after verticalScroll, so it pads the scrolled content and scrolls with it.
    Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text(title, style = MaterialTheme.typography.h5)
        balance?.let { Text(stringResource(StringsR.string.explore_balance, it)) }
        // Refreshing adds a thin bar above the content instead of replacing it, so the offers
        // already shown stay visible.
        if (refreshing) LinearProgressIndicator(Modifier.fillMaxWidth().padding(vertical = 8.dp))
        // Only the first true branch draws, so loading hides the onboarding, error and empty
        // texts. When none is true, nothing is added here.
        when {
            loading -> CircularProgressIndicator(Modifier.padding(16.dp).testTag("explore_loading"))
            onboarding -> Text(stringResource(StringsR.string.explore_no_account), Modifier.padding(vertical = 16.dp))
            message == Message.ERROR -> {
                Text(stringResource(StringsR.string.explore_error), Modifier.padding(vertical = 16.dp))
                // Retry makes the view model reload with the full spinner rather than the refresh
                // bar.
                Button(onClick = { onUiEvent(UiEvent.Retry) }) { Text(stringResource(StringsR.string.explore_retry)) }
            }
            message == Message.EMPTY -> Text(stringResource(StringsR.string.explore_empty), Modifier.padding(vertical = 16.dp))
        }
        // The banner and sections draw whatever the status branch chose. A reload that ends in an
        // error therefore still shows the earlier offers under the error text.
        banner?.let { Banner(it, onUiEvent) }
        // promotions stays false until a load yields at least one non-empty section.
        if (promotions) sections.forEach { section ->
            Text(section.title, Modifier.padding(top = 16.dp), style = MaterialTheme.typography.subtitle1)
            section.offers.forEach { Offer(it, onUiEvent) }
        }
    }
    // Dismissing the dialog and pressing Cancel both send DialogDismissed. Confirm sends
    // DialogConfirmed, and the view model acts on the offer it stored when the offer was tapped.
    dialog?.let { offer ->
        AlertDialog(
            onDismissRequest = { onUiEvent(UiEvent.DialogDismissed) },
            title = { Text(offer.title) },
            text = { Text(offer.subtitle) },
            confirmButton = {
                TextButton(onClick = { onUiEvent(UiEvent.DialogConfirmed) }) { Text(stringResource(StringsR.string.explore_open)) }
            },
            dismissButton = {
                TextButton(onClick = { onUiEvent(UiEvent.DialogDismissed) }) { Text(stringResource(android.R.string.cancel)) }
            },
        )
    }
}

/**
 * A tap anywhere on the banner opens the same details dialog as a section offer. The 16dp top
 * padding comes before the background and clickable, so that gap is neither coloured nor tappable.
 * The 12dp inner padding comes after them, so it is both.
 */
@Composable
private fun Banner(banner: BannerUiModel, onUiEvent: (UiEvent) -> Unit) {
    // The backend gives the banner's colour as #RRGGBB; one it can't read leaves the banner on the screen's colour.
    val color = runCatching { Color(android.graphics.Color.parseColor(banner.color)) }.getOrDefault(Color.Transparent)
    Column(
        Modifier.fillMaxWidth().padding(top = 16.dp).background(color)
            .clickable { onUiEvent(UiEvent.OfferClicked(banner.offer)) }.padding(12.dp)
    ) {
        Text(banner.pill, style = MaterialTheme.typography.overline)
        Text(banner.offer.title, style = MaterialTheme.typography.h6)
        Text(banner.offer.subtitle)
    }
}

@Composable
private fun Offer(offer: OfferUiModel, onUiEvent: (UiEvent) -> Unit) {
    // The test tag carries the offer id: an offer with id x is tagged offer_x.
    Column(
        Modifier.fillMaxWidth().clickable { onUiEvent(UiEvent.OfferClicked(offer)) }.padding(vertical = 12.dp)
            .testTag("offer_${offer.id}")
    ) {
        Text(offer.title)
        Text(offer.subtitle, style = MaterialTheme.typography.caption)
    }
}
