/*
 * Models the two JSON shapes of a started or resumed forgot-passcode session as subclasses of one
 * sealed class, and each subclass turns itself into a SessionState entity. Both subclasses map raw
 * strings to enums case-insensitively and fall back to UNKNOWN, so an unexpected server value
 * never makes the mapping throw. VerifySms also carries optional SMS-sent data, which it converts
 * as well.
 */
package io.xyb.datasession.forgotpasscodev2.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import io.xyb.datasession.forgotpasscodev2.model.sms.ForgotPasscodeSmsSentData
import io.xyb.domainsession.forgotpasscodev2.model.ForgotPasscodeV2ResetMode
import session.SessionState
import sessionmodel.SessionStatus

/**
 * The base properties are open so each data class can override them with its own JSON-annotated
 * constructor parameters.
 */
sealed class AbstractStartOrResumeSessionResponse(
    open val status: String,
    open val sessionToken: String,
    open val availableResetModes: List<String>?,
) : EntityConvertible<SessionState> {
    @JsonClass(generateAdapter = true)
    data class Basic(
        override val status: String,
        @Json(name = "session_token") override val sessionToken: String,
        @Json(name = "available_reset_modes") override val availableResetModes: List<String>? = null,
    ) : AbstractStartOrResumeSessionResponse(status, sessionToken, availableResetModes) {
        /**
         * The status matches its enum constant however it is cased, and an unmatched string
         * becomes UNKNOWN. A null mode list stays null, while each unrecognised mode becomes
         * UNKNOWN, so the mapped list keeps its length; a three-item list with one unknown value
         * still yields three entries.
         */
        override fun toEntity(): SessionState.BasicSessionState =
            SessionState.BasicSessionState(
                sessionToken = sessionToken,
                sessionStatus = SessionStatus.values().firstOrNull { it.name.equals(status, ignoreCase = true) }
                    ?: SessionStatus.UNKNOWN,
                availableResetModes = availableResetModes?.map { mode ->
                    ForgotPasscodeV2ResetMode.values().firstOrNull { it.name.equals(mode, ignoreCase = true) }
                        ?: ForgotPasscodeV2ResetMode.UNKNOWN
                }
            )
    }

    @JsonClass(generateAdapter = true)
    data class VerifySms(
        override val status: String,
        @Json(name = "session_token") override val sessionToken: String,
        @Json(name = "available_reset_modes") override val availableResetModes: List<String>? = null,
        val data: ForgotPasscodeSmsSentData? = null,
    ) : AbstractStartOrResumeSessionResponse(status, sessionToken, availableResetModes) {
        /**
         * The status and mode mapping is the same as in Basic; if data is absent, smsSentData is
         * null rather than an empty object.
         */
        override fun toEntity(): SessionState.SessionStateWithSms =
            SessionState.SessionStateWithSms(
                sessionToken = sessionToken,
                sessionStatus = SessionStatus.values().firstOrNull { it.name.equals(status, ignoreCase = true) }
                    ?: SessionStatus.UNKNOWN,
                availableResetModes = availableResetModes?.map { mode ->
                    ForgotPasscodeV2ResetMode.values().firstOrNull { it.name.equals(mode, ignoreCase = true) }
                        ?: ForgotPasscodeV2ResetMode.UNKNOWN
                },
                smsSentData = data?.toEntity()
            )
    }
}
