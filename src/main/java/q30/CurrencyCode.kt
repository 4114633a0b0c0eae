/*
 * The supported currencies; all() lists them in declaration order.
 */
package q30

enum class CurrencyCode {
    GBP, EUR, RON;

    companion object {
        fun all(): List<CurrencyCode> = values().toList()
    }
}
