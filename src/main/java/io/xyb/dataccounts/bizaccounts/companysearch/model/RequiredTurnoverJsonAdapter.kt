/*
 * Reads and writes RequiredTurnover as a JSON object with the keys turnover_type and
 * acceptable_currencies. Each value is handed to an adapter obtained from the Moshi instance
 * passed in. fromJson walks the object once, keeping values in locals, and builds the result after
 * the closing brace. toJson names both keys every time and leaves null handling to the delegate
 * adapters and the writer.
 */
package io.xyb.dataccounts.bizaccounts.companysearch.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import turnover.TurnoverType
import java.io.IOException

public class RequiredTurnoverJsonAdapter(moshi: Moshi) : JsonAdapter<RequiredTurnover>() {
  /**
   * selectName returns a key's index in this list, so the 0 and 1 branches in fromJson depend on
   * this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("turnover_type",
      "acceptable_currencies")

  private val nullableTurnoverTypeAdapter: JsonAdapter<TurnoverType?> =
      moshi.adapter(TurnoverType::class.java, emptySet(), "type")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "currencies")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): RequiredTurnover {
    var type: TurnoverType? = null
    var currencies: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Both fields are optional and stay null if absent. A repeated key overwrites the earlier
      // value, and unknown keys (index -1) are skipped together with their values.
      when (reader.selectName(options)) {
        0 -> {
          type = nullableTurnoverTypeAdapter.fromJson(reader)
        }
        1 -> {
          currencies = nullableListOfStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RequiredTurnover(
        type = type,
        currencies = currencies
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: RequiredTurnover?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("turnover_type")
    nullableTurnoverTypeAdapter.toJson(writer, value_.type)
    writer.name("acceptable_currencies")
    nullableListOfStringAdapter.toJson(writer, value_.currencies)
    writer.endObject()
  }

  /**
   * Capacity 38 is the exact output length: 21 characters for the prefix, 16 for the class name
   * and 1 for the bracket.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("RequiredTurnover").append(')') }
}
