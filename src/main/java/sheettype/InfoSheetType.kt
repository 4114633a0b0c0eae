/*
 * The kind of an info bottom sheet, which picks its icon.
 */
package sheettype

enum class InfoSheetType(val iconRes: Int) {
    Information(android.R.drawable.ic_dialog_info),
}
