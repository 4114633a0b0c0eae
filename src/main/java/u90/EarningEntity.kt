package u90

import earning.EarningType
import java.math.BigDecimal
import java.util.Date

/** A bonus earned from an invited friend. */
data class EarningEntity(val amount: BigDecimal, val currency: String, val date: Date?, val type: EarningType)

/** The earning type a backend name stands for, ignoring case; UNKNOWN for null or any other name. */
fun String?.toEarningsType(): EarningType =
    EarningType.entries.firstOrNull { it.name.equals(this, ignoreCase = true) } ?: EarningType.UNKNOWN
