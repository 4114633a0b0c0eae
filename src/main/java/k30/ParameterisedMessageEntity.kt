/*
 * A message key paired with its list of parameters.
 */
package k30

import domain.MessageParameterEntity

data class ParameterisedMessageEntity(
    val key: String,
    val parameters: List<MessageParameterEntity>
)
