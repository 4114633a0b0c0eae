/*
 * PIN block reason with UNKNOWN as its only value; all() returns entries.
 */
package tz

enum class PinBlockReason {
    UNKNOWN;

    companion object {
        fun all() = entries
    }
}
