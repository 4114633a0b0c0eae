/*
 * Dates written out for the user's locale.
 */
package dates

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import locale.AppLocale

/**
 * Day, full month name and four-digit year, worded in the app locale.
 */
fun Date.formatDateString(locale: AppLocale): String = SimpleDateFormat("d MMMM yyyy", locale.locale).format(this)

/**
 * Every locale gets the same dash; the receiver is not read.
 */
val AppLocale.unknownDateString: String get() = "-"

/**
 * Abbreviated month, in the device's default locale rather than the app's.
 */
fun Date.toDisplayDate(): String = SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(this)
