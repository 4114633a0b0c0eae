/*
 * Reads and writes SendRemindersRequest as JSON, mapping bill_splitting_id to the required
 * constructor field and quaritec_reference to an inherited nullable property. fromJson fails if the
 * id key is absent or holds null, skips unknown keys, and sets quaritecReference only when its key
 * appeared. toJson writes both keys in a fixed order.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SendRemindersRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SendRemindersRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("bill_splitting_id",
      "quaritec_reference")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "billSplittingId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "quaritecReference")

  override fun fromJson(reader: JsonReader): SendRemindersRequest {
    var billSplittingId: String? = null
    var quaritecReference: String? = null
    // Tracks whether the key appeared, so an absent key keeps the object's own quaritecReference
    // instead of overwriting it with null.
    var isSetmoneseReferenceDefined: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An id that is present but null throws at once, naming both the Kotlin property and the
        // JSON key.
        0 -> billSplittingId = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("billSplittingId", "bill_splitting_id", reader)
        1 -> {
          quaritecReference = nullableStringAdapter.fromJson(reader)
          isSetmoneseReferenceDefined = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing id key throws here, only after the whole object has been read. For example,
    // {"quaritec_reference":"r"} fails with a missing-property error.
    return SendRemindersRequest(
        billSplittingId = billSplittingId ?: throw Util.missingProperty("billSplittingId",
            "bill_splitting_id", reader)
    ).apply {
      if (isSetmoneseReferenceDefined) {
        this.quaritecReference = quaritecReference
      }
    }
  }

  override fun toJson(writer: JsonWriter, value: SendRemindersRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bill_splitting_id")
    stringAdapter.toJson(writer, value.billSplittingId)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value.quaritecReference)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SendRemindersRequest").append(')')
  }
}
