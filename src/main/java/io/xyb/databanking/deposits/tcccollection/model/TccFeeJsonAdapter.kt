/*
 * Converts TccFee to and from a JSON object with the keys "annual" and "currencies", passing each
 * value to a child adapter taken from the given Moshi instance. Reading fills one local per key
 * and builds the object only once both are present. Writing always emits both keys in a fixed
 * order.
 */
package io.xyb.databanking.deposits.tcccollection.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.sharedmodels.MonetaryAmount

class TccFeeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TccFee>() {
  /**
   * The order matters because selectName returns the matched key's index here: 0 is "annual" and 1
   * is "currencies".
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of("annual", "currencies")

  private val monetaryAmountAdapter: JsonAdapter<MonetaryAmount> =
      moshi.adapter(MonetaryAmount::class.java, emptySet(), "annual")

  private val listOfCurrencyAdapter: JsonAdapter<List<Currency>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Currency::class.java), emptySet(),
          "currencies")

  override fun fromJson(reader: JsonReader): TccFee {
    var annual: MonetaryAmount? = null
    var currencies: List<Currency>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value. A JSON null under either key fails at once
      // instead of being treated as absent.
      when (reader.selectName(options)) {
        0 -> annual =
            monetaryAmountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("annual",
                "annual", reader)
        1 -> currencies = listOfCurrencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currencies",
            "currencies", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared is still null here and raises a JsonDataException naming the field
    // and the reader path.
    return TccFee(
        annual = annual ?: throw Util.missingProperty("annual", "annual", reader),
        currencies = currencies ?: throw Util.missingProperty("currencies", "currencies", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TccFee?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("annual")
    monetaryAmountAdapter.toJson(writer, value_.annual)
    writer.name("currencies")
    listOfCurrencyAdapter.toJson(writer, value_.currencies)
    writer.endObject()
  }

  override fun toString(): String = buildString(28) {
    append("GeneratedJsonAdapter").append('(').append("TccFee").append(')')
  }
}
