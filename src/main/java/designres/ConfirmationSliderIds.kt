/*
 * Forwards view ids from R under short names: the toolbar layout's parts (content, title,
 * subtitle, link, guideline, two progress bars, menu icon, barrier), the description texts, the
 * toolbar itself, and the download screen's title, message, progress and icon.
 */
package designres

import io.xyb.R

/** View ids of the design-system toolbar layout. */
object ConfirmationSliderIds {
    val toolbarContent get() = R.id.toolbar_content
    val toolbarTitle get() = R.id.toolbar_title
    val toolbarSubtitle get() = R.id.toolbar_subtitle
    val toolbarLink get() = R.id.toolbar_link
    val toolbarGuideline get() = R.id.toolbar_guideline
    val toolbarCenterProgress get() = R.id.toolbar_center_progress
    val toolbarBottomProgress get() = R.id.toolbar_bottom_progress
    val toolbarMenuIcon get() = R.id.toolbar_menu_icon
    val toolbarBarrier get() = R.id.toolbar_barrier
    val tvDescription get() = R.id.tv_description
    val tvDescriptionLink get() = R.id.tv_description_link
    val toolbar get() = R.id.toolbar
    /**
     * These keep R's snake_case names.
     */
    val download_title get() = R.id.download_title
    val download_message get() = R.id.download_message
    val download_progress get() = R.id.download_progress
    val download_icon get() = R.id.download_icon
}
