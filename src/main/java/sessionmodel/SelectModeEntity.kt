package sessionmodel

import selectmode.SmsResendInfo

/** The session status after a reset mode was chosen, and the SMS resend limit when an SMS was sent. */
data class SelectModeEntity(
    val sessionStatus: SessionStatus,
    val smsResendInfo: SmsResendInfo?
)
