/*
 * Moshi adapter that reads and writes CustomerInfoExistingPots by hand, using one list-of-strings
 * adapter for all three keys. fromJson walks the object's fields and matches each name to an index
 * in the options table. toJson always writes all three keys and writes JSON null for a missing
 * list. Reading never fails on an absent key, because every field is nullable.
 */
package io.xyb.dataccounts.customerinfo.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class CustomerInfoExistingPotsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CustomerInfoExistingPots>() {

  /**
   * The index order here must match the branches in fromJson: 0 is BUSINESS, 1 is PERSONAL and 2
   * is JOINT_PERSONAL.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "BUSINESS", "PERSONAL", "JOINT_PERSONAL")

  /**
   * One adapter can serve all three fields because they share the type List<String>.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "business")

  override fun fromJson(reader: JsonReader): CustomerInfoExistingPots {
    reader.beginObject()
    // The locals start as null, so a key missing from the JSON gives a null property instead of an
    // error.
    var business: List<String>? = null
    var personal: List<String>? = null
    var jointPersonal: List<String>? = null
    while (reader.hasNext()) {
      // selectName returns the index of the matched option, or -1 for a name that is not in
      // options.
      when (reader.selectName(options)) {
        0 -> {
          // If a key appears twice, the later value overwrites the earlier one.
          business = nullableListOfStringAdapter.fromJson(reader)
        }
        1 -> {
          personal = nullableListOfStringAdapter.fromJson(reader)
        }
        2 -> {
          jointPersonal = nullableListOfStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CustomerInfoExistingPots(
        business = business,
        personal = personal,
        jointPersonal = jointPersonal)
  }

  override fun toJson(writer: JsonWriter, value_: CustomerInfoExistingPots?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("BUSINESS")
    nullableListOfStringAdapter.toJson(writer, value_.business)
    writer.name("PERSONAL")
    nullableListOfStringAdapter.toJson(writer, value_.personal)
    writer.name("JOINT_PERSONAL")
    nullableListOfStringAdapter.toJson(writer, value_.jointPersonal)
    writer.endObject()
  }

  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(")
        .append("CustomerInfoExistingPots")
        .append(')')
  }
}
