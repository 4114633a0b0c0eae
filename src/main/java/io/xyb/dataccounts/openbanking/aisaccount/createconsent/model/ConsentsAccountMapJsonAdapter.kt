/*
 * Converts ConsentsAccountMap to and from JSON objects with Moshi. fromJson reads fields in any
 * order, matching each key by its index in options. It then builds the object and throws if any of
 * the four required strings is missing or null. quaritecReference is not a constructor parameter, so
 * it is assigned after construction, and only when its key was present. toJson writes all five
 * keys in a fixed order.
 */
package io.xyb.dataccounts.openbanking.aisaccount.createconsent.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class ConsentsAccountMapJsonAdapter(moshi: Moshi) : JsonAdapter<ConsentsAccountMap>() {

  /**
   * The index of each name here is the branch number in fromJson's when, so reordering these
   * breaks the mapping.
   */
  private val options: JsonReader.Options = JsonReader.Options
  	  .of("resource_id", "currency", "account_type", "account_id", "quaritec_reference")

  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "resourceId")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "quaritecReference")

  override fun fromJson(reader: JsonReader): ConsentsAccountMap {
    var resourceId: String? = null
    var currency: String? = null
    var accountType: String? = null
    var accountId: String? = null
    var quaritecReference: String? = null
    // Presence is tracked separately because a null value and an absent key both leave
    // quaritecReference null; only a present key overwrites the property.
    var quaritecReference_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here at once, before the later
        // missing-property check.
        0 -> resourceId =
            stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("resourceId", "resource_id", reader)
        1 -> currency =
            stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("currency", "currency", reader)
        2 -> accountType =
            stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("accountType", "account_type", reader)
        3 -> accountId =
            stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("accountId", "account_id", reader)
        4 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          quaritecReference_set = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: an object holding only {"currency":"EUR"} reaches here with resourceId null and
    // throws missingProperty for resource_id.
    return ConsentsAccountMap(
        resourceId = resourceId ?:
            throw Util.missingProperty("resourceId", "resource_id", reader),
        currency = currency ?:
            throw Util.missingProperty("currency", "currency", reader),
        accountType = accountType ?:
            throw Util.missingProperty("accountType", "account_type", reader),
        accountId = accountId ?:
            throw Util.missingProperty("accountId", "account_id", reader)
    ).apply {
      if (quaritecReference_set) {
        this.quaritecReference = quaritecReference
      }
    }
  }

  /**
   * A null value is rejected rather than written, as the message says; callers needing null output
   * wrap the adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: ConsentsAccountMap?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("resource_id")
    stringAdapter.toJson(writer, value_.resourceId)
    writer.name("currency")
    stringAdapter.toJson(writer, value_.currency)
    writer.name("account_type")
    stringAdapter.toJson(writer, value_.accountType)
    writer.name("account_id")
    stringAdapter.toJson(writer, value_.accountId)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ConsentsAccountMap").append(')')
    }
}
