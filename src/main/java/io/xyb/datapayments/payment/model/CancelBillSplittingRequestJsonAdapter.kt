/*
 * Converts CancelBillSplittingRequest to and from a JSON object with the keys bill_splitting_id
 * and quaritec_reference. fromJson reads the keys in any order and skips unknown ones. It then
 * builds the object with the required id and assigns quaritecReference afterwards, but only if that
 * key appeared. toJson always writes both keys in a fixed order.
 */
package io.xyb.datapayments.payment.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CancelBillSplittingRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CancelBillSplittingRequest>() {
  /**
   * The index order here drives the when branches in fromJson: 0 is bill_splitting_id and 1 is
   * quaritec_reference, so reordering these names would swap the branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bill_splitting_id",
      "quaritec_reference")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "billSplittingId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "quaritecReference")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("CancelBillSplittingRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): CancelBillSplittingRequest {
    var billSplittingId: String? = null
    var quaritecReference: String? = null
    // This flag separates an explicit JSON null from an absent key. With {"quaritec_reference":
    // null} the property is set to null, but with no such key the object keeps its own value.
    var quaritecReference_set: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // A key that is present but null fails at once with its JSON path, rather than being
            // reported later as missing.
            billSplittingId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "billSplittingId", "bill_splitting_id", reader)
        }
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
    // The null-check on billSplittingId makes the id mandatory: {"quaritec_reference":"x"} alone
    // throws missingProperty.
    return CancelBillSplittingRequest(
        billSplittingId = billSplittingId ?: throw Util.missingProperty("billSplittingId",
            "bill_splitting_id", reader)
    ).apply {
            if (quaritecReference_set) {
                this.quaritecReference = quaritecReference
            }
        }
  }

  override fun toJson(writer: JsonWriter, value_: CancelBillSplittingRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bill_splitting_id")
    stringAdapter.toJson(writer, value_.billSplittingId)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }
}
