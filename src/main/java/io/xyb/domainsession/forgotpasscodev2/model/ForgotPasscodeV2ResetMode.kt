package io.xyb.domainsession.forgotpasscodev2.model

/** How a forgotten passcode is reset; matched by name, ignoring case, UNKNOWN otherwise. */
enum class ForgotPasscodeV2ResetMode {
    SMS,
    EMAIL,
    SELFIE,
    UNKNOWN
}
