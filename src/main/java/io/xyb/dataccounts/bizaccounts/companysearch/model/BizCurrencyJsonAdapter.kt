/*
 * Reads and writes BizCurrency as a JSON object with the keys EUR, GBP and RON, handing each list
 * to a Moshi list adapter built once in the constructor. fromJson walks the object, fills three
 * locals and builds the model only after the object closes; toJson writes the three keys in a
 * fixed order.
 */
package io.xyb.dataccounts.bizaccounts.companysearch.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BizCurrencyJsonAdapter(moshi: Moshi) : JsonAdapter<BizCurrency>() {
  /**
   * The index order here must match the 0, 1 and 2 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("EUR", "GBP", "RON")

  private val nullableListOfNullableBizEURAdapter: JsonAdapter<List<BizEUR?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BizEUR::class.java),
      emptySet(), "eurCountries")

  private val nullableListOfNullableBizGBPAdapter: JsonAdapter<List<BizGBP?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BizGBP::class.java),
      emptySet(), "gbp")

  private val nullableListOfNullableBizRONAdapter: JsonAdapter<List<BizRON?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, BizRON::class.java), emptySet(),
      "ron")

  override fun fromJson(reader: JsonReader): BizCurrency {
    var eurCountries: List<BizEUR?>? = null
    var gbp: List<BizGBP?>? = null
    var ron: List<BizRON?>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, and a missing key leaves its list null.
      when (reader.selectName(options)) {
        0 -> eurCountries = nullableListOfNullableBizEURAdapter.fromJson(reader)
        1 -> gbp = nullableListOfNullableBizGBPAdapter.fromJson(reader)
        2 -> ron = nullableListOfNullableBizRONAdapter.fromJson(reader)
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BizCurrency(
        eurCountries = eurCountries,
        gbp = gbp,
        ron = ron
    )
  }

  override fun toJson(writer: JsonWriter, value_: BizCurrency?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("EUR")
    nullableListOfNullableBizEURAdapter.toJson(writer, value_.eurCountries)
    writer.name("GBP")
    nullableListOfNullableBizGBPAdapter.toJson(writer, value_.gbp)
    writer.name("RON")
    nullableListOfNullableBizRONAdapter.toJson(writer, value_.ron)
    writer.endObject()
  }

  /**
   * 33 is the exact length: 21 for GeneratedJsonAdapter(, 11 for BizCurrency and 1 for the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(33) {
    append("GeneratedJsonAdapter(").append("BizCurrency").append(')')
  }
}
