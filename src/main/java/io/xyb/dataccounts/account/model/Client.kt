/*
 * Holds optional client fields parsed from JSON and converts them to a ClientEntity, with a
 * fallback for each missing value.
 */
package io.xyb.dataccounts.account.model

import aw.ClientEntity
import aw.ClientProfileEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import es.EntityConvertible

@JsonClass(generateAdapter = true)
data class Client(@Json(name = "quaritec_reference") val quaritecReference: String? = null,
                  @Json(name = "status") val clientStatus: String? = null,
                  @Json(name = "is_referred") val hasBeenReferred: Boolean? = null,
                  @Json(name = "profile") val profile: ClientProfile? = null) : EntityConvertible<ClientEntity> {

    override fun toEntity(): ClientEntity {
        // Status matches enum names ignoring case, so "unknown" gives UNKNOWN; a null status
        // becomes an empty string, matches no name and also falls back to UNKNOWN.
        val status = ClientEntity.Status.values().firstOrNull {
            it.name.equals(clientStatus.orEmpty(), ignoreCase = true)
        } ?: ClientEntity.Status.UNKNOWN

        return ClientEntity(
                quaritecReference = quaritecReference.orEmpty(),
                clientStatus = status,
                hasBeenReferred = hasBeenReferred ?: false,
                clientProfile = profile?.toEntity() ?: ClientProfileEntity()
        )
    }
}
