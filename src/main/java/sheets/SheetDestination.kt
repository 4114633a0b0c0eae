/*
 * Bottom sheets a screen asks the Navigator for (bottomSheetFor / bottomSheet); the sheet's part registers a
 * SheetCreator for each class.
 */
package sheets

sealed interface SheetDestination {
    data class BlockedAccount(val blockTime: Long) : SheetDestination
    class ContactConfirmation(val onConfirmed: () -> Unit) : SheetDestination
    class ContactOption(val onSelected: () -> Unit) : SheetDestination
    data class CurrencyAccountOptions(val currency: String) : SheetDestination
    data class CurrencyInfo(val currencyCode: String) : SheetDestination
}

sealed interface BottomSheetRequest {
    class Confirmation(val onConfirmed: () -> Unit) : BottomSheetRequest
}
