package io.xyb.domainsession.session.model

/** Where the user stands with the bank; matched by name, ignoring case. */
enum class UserStatus {
    NEW,
    ONBOARDING,
    REGISTERED,
    BLOCKED,
    CLOSED
}
