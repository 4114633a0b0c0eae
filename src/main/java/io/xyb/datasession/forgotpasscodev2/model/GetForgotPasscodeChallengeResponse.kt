/*
 * Challenge payload in which both strings are required. The adapter throws if either one is
 * missing or null, so toEntity always gets non-null values.
 */
package io.xyb.datasession.forgotpasscodev2.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible
import entity.GetForgotPasscodeChallengeEntity

@JsonClass(generateAdapter = true)
data class GetForgotPasscodeChallengeResponse(
    val challenge: String,
    @Json(name = "decryption_key") val decryptionKey: String,
) : EntityConvertible<GetForgotPasscodeChallengeEntity> {
    /**
     * The arguments are positional: challenge first, then decryptionKey. Reordering the entity's
     * parameters would swap them silently.
     */
    override fun toEntity(): GetForgotPasscodeChallengeEntity {
        return GetForgotPasscodeChallengeEntity(
            challenge,
            decryptionKey,
        )
    }
}
