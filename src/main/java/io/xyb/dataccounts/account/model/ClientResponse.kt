/*
 * Wraps the client found under the JSON key "data" and converts it to a ClientEntity.
 */
package io.xyb.dataccounts.account.model

import aw.ClientEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse

@JsonClass(generateAdapter = true)
data class ClientResponse(

    @Json(name = "data")
    val client: Client? = null

) : BaseResponse<ClientEntity>() {

    /**
     * Throws IllegalArgumentException when "data" was absent or null.
     */
    override fun toEntity(): ClientEntity = requireNotNull(client).toEntity()

}
