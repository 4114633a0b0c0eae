/*
 * Holds a business profile's company name from the "company_name" key, empty when the key is
 * absent, and copies it unchanged into a BusinessProfileEntity.
 */
package io.xyb.dataccounts.account.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import cw.BusinessProfileEntity
import es.EntityConvertible

@JsonClass(generateAdapter = true)
data class BusinessProfile(
    @Json(name = "company_name") val companyName: String = ""
) : EntityConvertible<BusinessProfileEntity> {
    override fun toEntity(): BusinessProfileEntity {
        return BusinessProfileEntity(companyName)
    }
}
