package conversion

/** Which side of a currency conversion the amount fixes. */
enum class ConversionType { SELL, BUY }
