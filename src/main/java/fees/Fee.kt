/*
 * Holds the fee types, whose only value is UNKNOWN.
 */
package fees

class Fee {
    enum class FeeType { UNKNOWN }
}
