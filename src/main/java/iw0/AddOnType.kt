package iw0

/** The add-ons a plan can carry. */
enum class AddOnType { PERSONAL_LOANS, CREDIT_BUILDER }
