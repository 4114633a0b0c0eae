/*
 * Reads and writes FieldInput as JSON with Moshi. fromJson makes one pass over the object,
 * dispatching each name by its index in the options list. It keeps values in local nullable
 * variables and builds FieldInput only after endObject, so key and type are checked once the whole
 * object has been read. toJson always writes all five names in the same order, passing null lists
 * to the list adapters.
 */
package io.xyb.datapayments.contacts.dynamic.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FieldInputJsonAdapter(moshi: Moshi) : JsonAdapter<FieldInput>() {
  /**
   * A name's position here is its branch number in fromJson, so reordering this list means
   * renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("key", "type", "tags",
      "constraints", "options")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "key")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "tags")

  private val nullableListOfInputConstraintAdapter: JsonAdapter<List<InputConstraint>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, InputConstraint::class.java),
      emptySet(), "constraints")

  private val nullableListOfInputOptionAdapter: JsonAdapter<List<InputOption>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, InputOption::class.java),
      emptySet(), "options")

  override fun fromJson(reader: JsonReader): FieldInput {
    var key: String? = null
    var type: String? = null
    var tags: List<String>? = null
    var constraints: List<InputConstraint>? = null
    var options: List<InputOption>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated name overwrites the earlier value, so the last occurrence wins. selectName
      // gives -1 for names not listed, and those are skipped together with their values.
      when (reader.selectName(this.options)) {
        // An explicit null for key or type throws unexpectedNull here, while an absent one is only
        // caught by missingProperty after the loop.
        0 -> key = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "key",
            reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        // tags, constraints and options accept both a missing name and a JSON null, leaving the
        // variable null in either case.
        2 -> tags = nullableListOfStringAdapter.fromJson(reader)
        3 -> constraints = nullableListOfInputConstraintAdapter.fromJson(reader)
        4 -> options = nullableListOfInputOptionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return FieldInput(
        key = key ?: throw Util.missingProperty("key", "key", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        tags = tags,
        constraints = constraints,
        options = options
    )
  }

  override fun toJson(writer: JsonWriter, value_: FieldInput?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("key")
    stringAdapter.toJson(writer, value_.key)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("tags")
    nullableListOfStringAdapter.toJson(writer, value_.tags)
    writer.name("constraints")
    nullableListOfInputConstraintAdapter.toJson(writer, value_.constraints)
    writer.name("options")
    nullableListOfInputOptionAdapter.toJson(writer, value_.options)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("FieldInput").append(')')
    }
}
