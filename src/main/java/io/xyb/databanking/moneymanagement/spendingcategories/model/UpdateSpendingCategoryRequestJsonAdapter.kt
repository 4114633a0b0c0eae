/*
 * Converts an UpdateSpendingCategoryRequest to and from a JSON object with the keys format_id,
 * category_name and quaritec_reference. Each value is handed to an adapter taken from the shared
 * Moshi instance. fromJson reads the keys in any order into locals, builds the object from the two
 * required values, and then assigns quaritec_reference only if that key was present. toJson always
 * writes all three keys in a fixed order.
 */
package io.xyb.databanking.moneymanagement.spendingcategories.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateSpendingCategoryRequestJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateSpendingCategoryRequest>() {
  /**
   * The position of each name here is the index selectName returns, so the branches in fromJson
   * depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("format_id", "category_name",
      "quaritec_reference")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, kotlin.collections.emptySet(),
      "formatId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, kotlin.collections.emptySet(),
      "categoryName")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, kotlin.collections.emptySet(),
      "quaritecReference")

  override fun fromJson(reader: JsonReader): UpdateSpendingCategoryRequest {
    var formatId: Int? = null
    var categoryName: String? = null
    var quaritecReference: String? = null
    // This flag separates an absent quaritec_reference from an explicit null, so only a key that
    // actually appeared overwrites the property.
    var quaritecReference_set = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null for format_id or category_name throws at once rather than being stored.
        0 -> formatId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("formatId",
            "format_id", reader)
        1 -> categoryName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "categoryName", "category_name", reader)
        2 -> {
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
    // Required keys are checked only after the whole object is read, so {"format_id":3} fails with
    // missingProperty for category_name.
    return UpdateSpendingCategoryRequest(
        formatId = formatId ?: throw Util.missingProperty("formatId", "format_id", reader),
        categoryName = categoryName ?: throw Util.missingProperty("categoryName", "category_name",
            reader)
    ).apply {
      if (quaritecReference_set) {
        this.quaritecReference = quaritecReference
      }
    }
  }

  override fun toJson(writer: JsonWriter, value_: UpdateSpendingCategoryRequest?) {
    if (value_ == null) {
      // Null is rejected here rather than written; callers that need to write null must use
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("format_id")
    intAdapter.toJson(writer, value_.formatId)
    writer.name("category_name")
    stringAdapter.toJson(writer, value_.categoryName)
    writer.name("quaritec_reference")
    nullableStringAdapter.toJson(writer, value_.quaritecReference)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("UpdateSpendingCategoryRequest").append(')')
  }
}
