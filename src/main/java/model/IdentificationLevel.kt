package model

/** How far the messenger's user is identified. */
enum class IdentificationLevel {
    ANONYMOUS,
    CLAIMED,
    VERIFIED,
}
