/*
 * VAT details, where the registration flag and the number may each be absent.
 */
package vw

data class VatEntity(val vatRegistered: Boolean?, val vatNumber: String?)
