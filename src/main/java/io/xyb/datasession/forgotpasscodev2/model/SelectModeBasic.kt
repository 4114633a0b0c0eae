/*
 * Select-mode payload carrying only a status, converted to a SelectModeEntity with a
 * case-insensitively matched SessionStatus and null as the second argument.
 */
package io.xyb.datasession.forgotpasscodev2.model

import com.squareup.moshi.JsonClass
import sessionmodel.SelectModeEntity
import sessionmodel.SessionStatus

@JsonClass(generateAdapter = true)
internal data class SelectModeBasic(
    override val status: String
) : SelectModeAbstractData(status) {
    override fun toEntity(): SelectModeEntity {
        // Text that matches no constant becomes UNKNOWN instead of failing.
        val sesStatus = SessionStatus.values()
            .firstOrNull {
                it.name.equals(status, true)
            } ?: SessionStatus.UNKNOWN

        return SelectModeEntity(sesStatus, null)
    }
}
