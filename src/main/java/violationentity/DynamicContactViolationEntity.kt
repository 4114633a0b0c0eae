/*
 * Pairs a key with a message that is already localized.
 */
package violationentity

data class DynamicContactViolationEntity(val key: String, val localizedMessage: String)
