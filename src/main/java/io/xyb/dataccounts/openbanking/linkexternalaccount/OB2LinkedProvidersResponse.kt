/*
 * Wraps the providers list from the server and turns it into a successful EntityResponse of
 * provider entities.
 */
package io.xyb.dataccounts.openbanking.linkexternalaccount

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import base.BaseResponse
import io.xyb.domainaccounts.openbanking.linkexternalaccount.model.OB2LinkedProviderEntity
import response.EntityResponse
import response.ResponseFactory

@JsonClass(generateAdapter = true)
data class OB2LinkedProvidersResponse(
    @Json(name = "providers") val providers: List<OB2LinkedProvider>?
) : BaseResponse<EntityResponse<OB2LinkedProviderEntity>>() {
    /**
     * A missing providers list still gives a success with an empty list, never a failure.
     */
    override fun toEntity(): EntityResponse<OB2LinkedProviderEntity> {
        return ResponseFactory.success(providers?.map { it.toEntity() }.orEmpty())
    }
}
