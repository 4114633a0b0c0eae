/*
 * A key with its typed value, one of the cases of MessageParameterValueEntity.
 */
package domain

data class MessageParameterEntity(
    val key: String,
    val value: MessageParameterValueEntity
)
