/*
 * A contact with id, note, request type and period, all optional.
 */
package entities

data class ContactEntity(
    val id: Long?,
    val note: String?,
    val requestType: String?,
    val period: String?
)
