/*
 * Wraps a non-null list of ExpiringCard values.
 */
package tz

data class ExpiringCardList(
    val list: List<ExpiringCard>
)
