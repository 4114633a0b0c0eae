package capture

/** What an identity verification capture took; sent by name. */
enum class CaptureType {
    DOCUMENT,
    SELFIE
}
