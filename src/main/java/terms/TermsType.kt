package terms

/** Which terms document is asked for; sent by its name. */
enum class TermsType {
    GENERAL,
    PRIVACY
}
