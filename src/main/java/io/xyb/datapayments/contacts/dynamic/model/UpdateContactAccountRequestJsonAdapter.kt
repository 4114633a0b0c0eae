/*
 * Converts UpdateContactAccountRequest to and from JSON with Moshi by matching each key to its
 * position in a fixed options table and passing the value to a typed child adapter. Reading
 * collects fields into nullable locals, then builds the data class and fails if any required field
 * was absent or null. The sixth key is handled separately because it belongs to the Request base
 * class, not the constructor, so it is assigned after construction. Writing always emits all six
 * keys in table order.
 */
package io.xyb.datapayments.contacts.dynamic.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class UpdateContactAccountRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateContactAccountRequest>() {
  /**
   * selectName returns the index of a key in this list, and the when branches in fromJson depend
   * on that order, so a new key must be appended here and given a matching branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contact_id", "alias",
      "contact_account_id", "coordinates", "dynamic_currencies", "quaritec_reference")

  /**
   * One adapter serves both contact_id and contact_account_id.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  /**
   * Also reads and writes the sixth key's value, not only alias.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "alias")

  private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "coordinates")

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "dynamicCurrencies")

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("UpdateContactAccountRequest").append(')') }

  /**
   * Repeated keys are not rejected, and a later occurrence overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): UpdateContactAccountRequest {
    var id: Long? = null
    var alias: String? = null
    var contactAccountId: Long? = null
    var coordinates: Map<String, Any>? = null
    var dynamicCurrencies: List<String>? = null
    var quaritecReference: String? = null
    // A separate flag records whether the sixth key appeared at all, because a null local cannot
    // tell an explicit JSON null from a missing key.
    var quaritecReferenceSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id was declared non-null, so fail
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "contact_id", reader)
        }
        1 -> alias = nullableStringAdapter.fromJson(reader)
        2 -> {
          // contactAccountId was declared non-null, so fail
          contactAccountId = longAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("contactAccountId", "contact_account_id", reader)
        }
        3 -> {
          // coordinates was declared non-null, so fail
          coordinates = mapOfStringAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coordinates",
              "coordinates", reader)
        }
        4 -> {
          // dynamicCurrencies was declared non-null, so fail
          dynamicCurrencies = listOfStringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("dynamicCurrencies", "dynamic_currencies", reader)
        }
        5 -> {
          // An explicit null is accepted here and still sets the flag, so it overwrites the
          // base-class value with null.
          quaritecReference = nullableStringAdapter.fromJson(reader)
          quaritecReferenceSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, JSON that has contact_id but no dynamic_currencies gets through the loop and
    // throws missingProperty here, after the whole object has been consumed.
    val result = UpdateContactAccountRequest(
        id = id ?: throw Util.missingProperty("id", "contact_id", reader),
        alias = alias,
        contactAccountId = contactAccountId ?: throw Util.missingProperty("contactAccountId",
            "contact_account_id", reader),
        coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates",
            reader),
        dynamicCurrencies = dynamicCurrencies ?: throw
            Util.missingProperty("dynamicCurrencies", "dynamic_currencies", reader)
    )
    // quaritecReference is not a constructor parameter, so it is only set when present in the JSON
    if (quaritecReferenceSet) {
      result.quaritecReference = quaritecReference
    }
    return result
  }

  /**
   * Every key is written even when its value is null, so the output never leaves out a field.
   */
  override fun toJson(writer: JsonWriter, value_: UpdateContactAccountRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contact_id")
    longAdapter.toJson(writer, value_.id)
    writer.name("alias")
    nullableStringAdapter.toJson(writer, value_.alias)
    writer.name("contact_account_id")
    longAdapter.toJson(writer, value_.contactAccountId)
    writer.name("coordinates")
    mapOfStringAnyAdapter.toJson(writer, value_.coordinates)
    writer.name("dynamic_currencies")
    listOfStringAdapter.toJson(writer, value_.dynamicCurrencies)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }
}
