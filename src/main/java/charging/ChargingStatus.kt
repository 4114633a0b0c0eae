/*
 * The charging states. all() returns every entry, which here is only UNKNOWN.
 */
package charging

enum class ChargingStatus {
    UNKNOWN;

    companion object {
        fun all() = entries
    }
}
