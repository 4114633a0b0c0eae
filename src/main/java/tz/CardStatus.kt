/*
 * Card states; all() returns every entry in declaration order.
 */
package tz

enum class CardStatus {
    REQUESTED, DISPATCHED, OVERDUE, REPLACED_OVERDUE, EXPIRED, EXPIRING, UNKNOWN;

    companion object {
        fun all() = entries
    }
}
