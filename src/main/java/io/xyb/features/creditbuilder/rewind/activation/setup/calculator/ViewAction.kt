/*
 * What the credit-line calculator asks its screen to show.
 */
package io.xyb.features.creditbuilder.rewind.activation.setup.calculator

sealed interface ViewAction {
    object ShowLoading : ViewAction
    object ShowError : ViewAction
    object ShowClose : ViewAction
}
