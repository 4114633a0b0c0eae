/*
 * Converts CancelDirectDebitRequest to and from JSON with Moshi. fromJson reads the object in one
 * pass, matching keys through a prebuilt options table. It then builds the request and copies the
 * optional reference only if that key was present. toJson always writes all three keys, including
 * the optional one when it is null.
 */
package io.xyb.datapayments.directdebit.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CancelDirectDebitRequestJsonAdapter(
 moshi: Moshi
) : JsonAdapter<CancelDirectDebitRequest>() {
 /**
  * Indices 0, 1 and 2 follow this order and select the branches of the when in fromJson.
  */
 private val options: JsonReader.Options = JsonReader.Options.of("direct_debit_id", "reason",
     "quaritec_reference")

 private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
     "directDebitId")

 private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
     emptySet(), "quaritecReference")

 override fun fromJson(reader: JsonReader): CancelDirectDebitRequest {
  var directDebitId: String? = null
  var reason: String? = null
  var quaritecReference: String? = null
  // Presence is tracked separately, so an explicit JSON null still overwrites the field while an
  // absent key keeps the constructed default.
  var quaritecReferenceSet: Boolean = false
  reader.beginObject()
  while (reader.hasNext()) {
   when (reader.selectName(options)) {
    // The required keys reject null values, and if a key is absent, construction fails after the
    // loop with an error naming both the property and the JSON key.
    0 -> directDebitId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("directDebitId", "direct_debit_id", reader)
    1 -> reason = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reason", "reason", reader)
    2 -> {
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
  return CancelDirectDebitRequest(
      directDebitId = directDebitId ?: throw Util.missingProperty("directDebitId", "direct_debit_id", reader),
      reason = reason ?: throw Util.missingProperty("reason", "reason", reader)).apply {
        if (quaritecReferenceSet) {
          this.quaritecReference = quaritecReference
        }
      }
 }

 override fun toJson(writer: JsonWriter, value_: CancelDirectDebitRequest?) {
  // Null values are refused here, so callers that need nullable output must wrap the adapter with
  // nullSafe().
  if (value_ == null) {
    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
  }
  writer.beginObject()
  writer.name("direct_debit_id")
  stringAdapter.toJson(writer, value_.directDebitId)
  writer.name("reason")
  stringAdapter.toJson(writer, value_.reason)
  writer.name("quaritec_reference")
  nullableStringAdapter.toJson(writer, value_.quaritecReference)
  writer.endObject()
 }

 override fun toString(): String = buildString(46) {
  append("GeneratedJsonAdapter(")
  append("CancelDirectDebitRequest")
  append(')')
 }
}
