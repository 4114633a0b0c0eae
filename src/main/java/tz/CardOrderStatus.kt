/*
 * Card order status with UNKNOWN as its only value; all() returns entries.
 */
package tz

enum class CardOrderStatus {
    UNKNOWN;

    companion object {
        fun all() = entries
    }
}
