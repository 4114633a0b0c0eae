package j20

enum class FailureCode {
    UNKNOWN;

    companion object {
        fun all() = entries
    }
}
