/*
 * A company as the app holds it: reference, type, name and address, every field nullable.
 */
package sw

import companies.AddressEntity

data class CompanyEntity(
    val companyReference: String?,
    val companyReferenceType: String?,
    val title: String?,
    val postCode: String?,
    val address: AddressEntity?,
    val addressSnippet: String?,
    val companyType: String?
)
