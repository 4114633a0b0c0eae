/*
 * Where a customer resides: the UK, the EEA, or elsewhere.
 */
package consent

enum class CustomerResidency { UK, EEA, OTHER }
