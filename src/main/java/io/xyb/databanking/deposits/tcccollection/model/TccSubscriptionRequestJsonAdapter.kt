/*
 * Reads and writes TccSubscriptionRequest as JSON with two nullable string keys: the constructor's
 * account id, and a second reference key whose property is assigned after construction. One
 * nullable string adapter serves both keys in both directions.
 */
package io.xyb.databanking.deposits.tcccollection.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TccSubscriptionRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TccSubscriptionRequest>() {

  private val options: JsonReader.Options =
    JsonReader.Options.of("account_id", "quaritec_reference")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "accountId")

  override fun fromJson(reader: JsonReader): TccSubscriptionRequest {
    var accountId: String? = null
    var quaritecReference: String? = null
    // The flag records whether the second key appeared at all, because a JSON null and a missing
    // key both leave the local null.
    var quaritecReference_set = false

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> accountId = nullableStringAdapter.fromJson(reader)
        1 -> {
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

    return TccSubscriptionRequest(
        accountId = accountId

    ).apply {
      // The property is overwritten only when the key was present, even if its value is null.
      // Otherwise it keeps whatever value the object received when it was constructed.
      if (quaritecReference_set) {
        this.quaritecReference = quaritecReference
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: TccSubscriptionRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("account_id")
    nullableStringAdapter.toJson(writer, value_.accountId)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter").append('(').append("TccSubscriptionRequest").append(')')
  }
}
