/*
 * Reads and writes ElevioFaqCategoriesResponse for Moshi. fromJson collects "categoryList",
 * "message" and "status" in any order and builds the object from the required list alone. It then
 * assigns the two inherited fields only if their keys were present. toJson always writes all three
 * keys.
 */
package io.xyb.datauser.support.faqs.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ElevioFaqCategoriesResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ElevioFaqCategoriesResponse>() {
  /**
   * The index of each name here is the branch number in fromJson: 0 for categoryList, 1 for
   * message, 2 for status.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("categoryList", "message",
      "status")

  private val listOfElevioFaqCategoryAdapter:
      JsonAdapter<List<ElevioFaqCategoriesResponse.ElevioFaqCategory>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      ElevioFaqCategoriesResponse.ElevioFaqCategory::class.java), emptySet(), "categories")

  /**
   * "message" is decoded as a nullable Int and "status" as a nullable String, so a JSON string
   * under "message" fails inside this adapter.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "status")

  override fun fromJson(reader: JsonReader): ElevioFaqCategoriesResponse? {
    var categories: List<ElevioFaqCategoriesResponse.ElevioFaqCategory>? = null
    var message: Int? = null
    var status: String? = null
    // These flags tell "key absent" apart from "key present with null", because both leave the
    // value variable null.
    var messageSet: Boolean = false
    var statusSet: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Unlike message and status, a null or missing category list is an error rather than a
        // default.
        0 -> categories = listOfElevioFaqCategoryAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("categories", "categoryList", reader)
        1 -> {
          // An explicit JSON null is kept and still marks the field as set, so it overwrites
          // whatever BaseResponse starts with.
          message = nullableIntAdapter.fromJson(reader)
          messageSet = true
        }
        2 -> {
          status = nullableStringAdapter.fromJson(reader)
          statusSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The list goes through the constructor, while message and status are assigned afterwards on
    // the built object because they are not constructor parameters.
    return ElevioFaqCategoriesResponse(
        categories = categories ?: throw Util.missingProperty("categories", "categoryList",
        reader)
    ).apply {
        // When "message" was absent, the inherited default stays untouched instead of being forced
        // to null.
        if (messageSet) {
            this.message = message
        }
        if (statusSet) {
            this.status = status
        }
    }
  }

  override fun toJson(writer: JsonWriter, value_: ElevioFaqCategoriesResponse?) {
    // Writing a null response is refused; a caller has to wrap this adapter with nullSafe for
    // that.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("categoryList")
    listOfElevioFaqCategoryAdapter.toJson(writer, value_.categories)
    writer.name("message")
    // Null message and status values are written out as explicit JSON nulls, so the output always
    // has all three keys.
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("ElevioFaqCategoriesResponse").append(')')
  }
}
