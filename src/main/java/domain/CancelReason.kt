package domain

/** Why a card is cancelled, sent by name. */
enum class CancelReason {
    LOST, STOLEN, DAMAGED
}
