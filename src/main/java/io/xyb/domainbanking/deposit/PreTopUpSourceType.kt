/*
 * What a top-up was started for: a payment or a pot that lacks the money.
 */
package io.xyb.domainbanking.deposit

enum class PreTopUpSourceType {
    PAYMENT, POT;

    companion object {
        fun from(name: String?): PreTopUpSourceType? = entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
    }
}
