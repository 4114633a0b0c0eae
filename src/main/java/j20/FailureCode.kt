/*
 * Failure codes of a transaction; all() gives every constant in declaration order.
 */
package j20

enum class FailureCode {
    INSUFFICIENT_FUNDS, UNKNOWN;

    companion object {
        fun all() = entries
    }
}
