/*
 * A postal address in which every part may be absent.
 */
package companies

data class AddressEntity(
    val city: String?,
    val country: String?,
    val houseNr: String?,
    val postCode: String?,
    val state: String?,
    val street: String?
)
