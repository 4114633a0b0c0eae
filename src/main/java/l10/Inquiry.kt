/*
 * One spending item for a date range, with its list of ViewAction rows.
 */
package l10

import java.util.Date

data class Inquiry(
    val dateFrom: Date,
    val dateTo: Date,
    val spending: SpendingItemEntity,
    val actions: List<ViewAction>
)
