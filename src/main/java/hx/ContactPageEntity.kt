/*
 * One page of contacts; hasNext tells whether more follow.
 */
package hx

data class ContactPageEntity(
    val page: Int?,
    val hasNext: Boolean,
    val limit: Int?,
    val contacts: List<ContactEntity>
)
