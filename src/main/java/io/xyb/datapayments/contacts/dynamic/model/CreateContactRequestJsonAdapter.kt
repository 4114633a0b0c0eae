/*
 * Converts CreateContactRequest to and from JSON. fromJson walks the object once and stores each
 * recognised name in a local. After endObject it checks the required values and builds the
 * request. The reference lives on the Request base class rather than in the constructor, so it is
 * assigned afterwards, and only if its name was seen. toJson writes all seven names in a fixed
 * order, reusing one nullable string adapter for alias, contact_purpose and the reference. Unknown
 * names are skipped, and a repeated name keeps its last value.
 */
package io.xyb.datapayments.contacts.dynamic.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CreateContactRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateContactRequest>() {
  /**
   * There are seven names for six constructor parameters: index 6 is the reference that belongs to
   * the base class. The indices must line up with the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contact_id", "alias", "currency",
      "coordinates", "contact_purpose", "dynamic_currencies", "quaritec_reference")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "alias")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "currency")

  /**
   * Values in coordinates are read by Moshi's adapter for Any, so nested objects become maps,
   * arrays become lists and every number becomes a Double; a coordinate sent as 5 comes back as
   * 5.0.
   */
  private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "coordinates")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "dynamicCurrencies")

  override fun fromJson(reader: JsonReader): CreateContactRequest {
    var id: Long? = null
    var alias: String? = null
    var currency: String? = null
    var coordinates: Map<String, Any>? = null
    var contactPurpose: String? = null
    var dynamicCurrencies: List<String>? = null
    var reference: String? = null
    var referenceSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // Required values reject an explicit JSON null here, while an absent name is caught
            // later by missingProperty.
            id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "contact_id",
                reader)
        }
        1 -> {
            // Alias and contact_purpose are optional: an absent name and a null value both leave
            // them null.
            alias = nullableStringAdapter.fromJson(reader)
        }
        2 -> {
            currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
                "currency", reader)
        }
        3 -> {
            coordinates = mapOfStringAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coordinates",
                "coordinates", reader)
        }
        4 -> {
            contactPurpose = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
            dynamicCurrencies = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dynamicCurrencies",
                "dynamic_currencies", reader)
        }
        6 -> {
            reference = nullableStringAdapter.fromJson(reader)
            referenceSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateContactRequest(
        id = id ?: throw Util.missingProperty("id", "contact_id", reader),
        alias = alias,
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates",
            reader),
        contactPurpose = contactPurpose,
        dynamicCurrencies = dynamicCurrencies ?: throw Util.missingProperty("dynamicCurrencies",
            "dynamic_currencies", reader)
    ).apply {
      // Only a reference actually present in the JSON is copied, so a missing name keeps the value
      // the base class gave it, while an explicit null clears it.
      if (referenceSet) {
        this.quaritecReference = reference
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: CreateContactRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contact_id")
    longAdapter.toJson(writer, value_.id)
    writer.name("alias")
    nullableStringAdapter.toJson(writer, value_.alias)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.name("coordinates")
    mapOfStringAnyAdapter.toJson(writer, value_.coordinates)
    writer.name("contact_purpose")
    nullableStringAdapter.toJson(writer, value_.contactPurpose)
    writer.name("dynamic_currencies")
    listOfStringAdapter.toJson(writer, value_.dynamicCurrencies)
    // The reference is always written, whichever way it was set. A null here is emitted or dropped
    // according to the writer's serializeNulls setting.
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("CreateContactRequest").append(')')
  }
}
