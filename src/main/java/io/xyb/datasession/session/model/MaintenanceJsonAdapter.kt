/*
 * Reads and writes `Maintenance` as a JSON object with `end`, `start` and `enabled_services`.
 * Dates go through whatever `Date` adapter the supplied `Moshi` instance provides, so the date
 * text format is decided there, not here. The list goes through a `List<String>` adapter built
 * from a parameterized type. `fromJson` collects the three optional values in any key order and
 * then constructs the model; `toJson` writes them back in a fixed order.
 */
package io.xyb.datasession.session.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Date

class MaintenanceJsonAdapter(moshi: Moshi) : JsonAdapter<Maintenance>() {
  /**
   * Index 0 is `end`, 1 is `start` and 2 is `enabled_services`; these must line up with the `when`
   * branches in `fromJson`.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("end", "start", "enabled_services")

  private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter<Date?>(Date::class.java, emptySet(), "end")

  /**
   * `Types.newParameterizedType` is needed because the element type of a `List` is erased at
   * runtime, and `List::class.java` alone would not tell Moshi to read strings.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "enabledServices")

  /**
   * No field is required: a missing key leaves its local null, and if a key repeats, the last
   * value wins because each occurrence reassigns the local.
   */
  override fun fromJson(reader: JsonReader): Maintenance {
    var end: Date? = null
    var start: Date? = null
    var enabledServices: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> end = nullableDateAdapter.fromJson(reader)
        1 -> start = nullableDateAdapter.fromJson(reader)
        2 -> enabledServices = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown keys are skipped rather than rejected, so extra server fields do not break
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Maintenance(
        end = end,
        start = start,
        enabledServices = enabledServices
    )
  }

  /**
   * Null fields are passed to the inner adapters as null rather than omitted here; whether they
   * appear in the output depends on the writer's null handling.
   */
  override fun toJson(writer: JsonWriter, value_: Maintenance?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("end")
    nullableDateAdapter.toJson(writer, value_.end)
    writer.name("start")
    nullableDateAdapter.toJson(writer, value_.start)
    writer.name("enabled_services")
    nullableListOfStringAdapter.toJson(writer, value_.enabledServices)
    writer.endObject()
  }

  /**
   * 33 is the exact result length: 21 for the prefix, 11 for `Maintenance` and 1 for the
   * parenthesis.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Maintenance").append(')') }
}
