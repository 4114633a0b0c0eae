/*
 * Holds the residential address call's response, with a nullable verified flag, and maps it to a
 * ResidentialAddressEntity.
 */
package io.xyb.dataonboarding.address.model

import addressentity.ResidentialAddressEntity
import base.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResidentialAddressResponse(

    @Json(name = "verified")
    var verified: Boolean?,


    ): BaseResponse<ResidentialAddressEntity>() {

    /**
     * A missing verified flag becomes false, while isSuccess() and message come from the
     * BaseResponse superclass.
     */
    override fun toEntity(): ResidentialAddressEntity {
        return ResidentialAddressEntity(
            verified = verified ?: false,
            isSuccess = isSuccess(),
            message = message,
        )
    }
}
