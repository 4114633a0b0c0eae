/*
 * Readable failure reasons with descriptions; all() gives every constant in declaration order.
 */
package j20

enum class FailureReason(val description: String) {
    UNKNOWN("");

    companion object {
        fun all() = entries
    }
}
