/*
 * Models one company search result read from JSON and maps it onto a CompanyEntity.
 */
package io.xyb.dataccounts.bizaccounts.companysearch.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import es.EntityConvertible

import sw.CompanyEntity

@JsonClass(generateAdapter = true)
data class Company(
    @Json(name = "address") val address: Address?,
    @Json(name = "address_snippet") val addressSnippet: String?,
    @Json(name = "company_reference") val companyReference: CompanyReference?,
    @Json(name = "status") val companyStatus: String?,
    @Json(name = "type") val companyType: String?,
    @Json(name = "title") val title: String?
): EntityConvertible<CompanyEntity> {
  /**
   * Arguments are positional, so their order must match CompanyEntity; a null companyReference
   * gives a null value and type, and a null address gives a null postCode and address entity.
   */
  override fun toEntity(): CompanyEntity {
    return CompanyEntity(
        companyReference?.value,
        companyReference?.type,
        title,
        address?.postCode,
        address?.toEntity(),
        addressSnippet,
        companyType
    )
  }
}
