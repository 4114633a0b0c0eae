/*
 * Models a forgot-passcode session as one of two states. Both share a token, a status and the
 * available reset modes. Only the SMS variant carries the sent SMS data, and that data may be
 * null.
 */
package session

import entity.SmsSentEntity
import io.xyb.domainsession.forgotpasscodev2.model.ForgotPasscodeV2ResetMode
import sessionmodel.SessionStatus

/** A started or resumed forgot-passcode session. */
sealed class SessionState {
    /**
     * Every subclass must supply these three values, so callers can read them without checking
     * which variant they hold.
     */
    abstract val sessionToken: String
    abstract val sessionStatus: SessionStatus
    abstract val availableResetModes: List<ForgotPasscodeV2ResetMode>?

    data class BasicSessionState(
        override val sessionToken: String,
        override val sessionStatus: SessionStatus,
        override val availableResetModes: List<ForgotPasscodeV2ResetMode>?
    ) : SessionState()

    data class SessionStateWithSms(
        override val sessionToken: String,
        override val sessionStatus: SessionStatus,
        override val availableResetModes: List<ForgotPasscodeV2ResetMode>?,
        val smsSentData: SmsSentEntity?
    ) : SessionState()
}
