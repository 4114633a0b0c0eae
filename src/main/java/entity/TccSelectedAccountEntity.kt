/*
 * An account UUID and its currency, both required.
 */
package entity

data class TccSelectedAccountEntity(
    val accountUuid: String,
    val currency: String
)
