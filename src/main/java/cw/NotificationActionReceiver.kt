/*
 * A business's status, read from text by matching a constant's name.
 */
package cw

/** A business's status. */
enum class NotificationActionReceiver {
    ACTIVE, PENDING, IN_REVIEW, REJECTED, CLOSED, UNKNOWN;

    companion object {
        /**
         * Matching ignores case, so "in_review" gives IN_REVIEW; null or unmatched text gives
         * UNKNOWN.
         */
        fun fromStatus(status: String?): NotificationActionReceiver =
            values().firstOrNull { it.name.equals(status, ignoreCase = true) } ?: UNKNOWN
    }
}
