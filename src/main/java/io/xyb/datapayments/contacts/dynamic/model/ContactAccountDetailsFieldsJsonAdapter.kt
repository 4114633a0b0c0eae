/*
 * Parses and writes the contact account details object, where both field_order and field_groups
 * are required. fromJson reads the object in one pass into nullable locals and checks for absence
 * only after endObject. The names may therefore arrive in any order, unknown names are skipped,
 * and a repeated name keeps its last value.
 */
package io.xyb.datapayments.contacts.dynamic.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContactAccountDetailsFieldsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ContactAccountDetailsFields>() {
  private val options: JsonReader.Options = JsonReader.Options.of("field_order", "field_groups")

  private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), "fieldOrder")

  private val listOfFieldGroupAdapter: JsonAdapter<List<FieldGroup>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      FieldGroup::class.java), emptySet(), "fieldGroups")

  override fun fromJson(reader: JsonReader): ContactAccountDetailsFields {
    var fieldOrder: List<String>? = null
    var fieldGroups: List<FieldGroup>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit JSON null fails at once with unexpectedNull rather than waiting for the
            // end-of-object check.
            fieldOrder = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fieldOrder",
                "field_order", reader)
        }
        1 -> {
            fieldGroups = listOfFieldGroupAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fieldGroups",
                "field_groups", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A name that never appeared fails here with missingProperty. For example,
    // {"field_order":["a"]} reads the list and reaches this point with fieldGroups still null, so
    // it throws for field_groups.
    return ContactAccountDetailsFields(
        fieldOrder = fieldOrder ?: throw Util.missingProperty("fieldOrder", "field_order", reader),
        fieldGroups = fieldGroups ?: throw Util.missingProperty("fieldGroups", "field_groups",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ContactAccountDetailsFields?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("field_order")
    // Both lists are always written in full, since the properties they come from are non-null.
    listOfStringAdapter.toJson(writer, value_.fieldOrder)
    writer.name("field_groups")
    listOfFieldGroupAdapter.toJson(writer, value_.fieldGroups)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ContactAccountDetailsFields").append(')')
  }
}
