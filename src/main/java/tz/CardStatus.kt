package tz

enum class CardStatus {
    EXPIRED, EXPIRING, UNKNOWN;

    companion object {
        fun all() = entries
    }
}
