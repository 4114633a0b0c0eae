/*
 * Business details: contact entries, an optional public address and optional VAT details.
 */
package vw

data class BusinessDetailsEntity(
    val contacts: List<ContactEntity>,
    val publicAddress: String?,
    val vatEntity: VatEntity?
)
