/*
 * Converts InquiryQuestionOptionValueResponse to and from JSON objects with Moshi. fromJson
 * collects each known key through its delegate adapter and skips unknown keys. It then calls the
 * constructor directly, because the class declares no default values: absent optional keys become
 * null, while type must be present and non-null. toJson writes all five keys in a fixed order.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InquiryQuestionOptionValueResponseJsonAdapter(moshi: Moshi) :
        JsonAdapter<InquiryQuestionOptionValueResponse>() {
  private val options: JsonReader.Options  = JsonReader.Options.of(
          "type", "inputType", "input", "orderNo", "availableCountries")

  /**
   * Typed as nullable, so a JSON null for type is caught in fromJson and reported with
   * unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

  private val nullableInquiryQuestionInputTypeResponseAdapter: JsonAdapter<InquiryQuestionInputTypeResponse?> =
          moshi.adapter(InquiryQuestionInputTypeResponse::class.java, emptySet(), "inputType")

  private val nullableInquiryQuestionInputResponseAdapter: JsonAdapter<InquiryQuestionInputResponse?> =
          moshi.adapter(InquiryQuestionInputResponse::class.java, emptySet(), "input")

  /**
   * The boxed Integer class lets orderNo read and write null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "orderNo")

  /**
   * List<String> is built as a parameterized type so the delegate knows the element type.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
          moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "availableCountries")


  override fun fromJson(reader: JsonReader): InquiryQuestionOptionValueResponse {
    var type: String? = null
    var inputType: InquiryQuestionInputTypeResponse? = null
    var input: InquiryQuestionInputResponse? = null
    var orderNo: Int? = null
    var availableCountries: List<String>? = null

    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit null fails here, naming the property and the reader's path.
        0 -> type = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        1 -> inputType = this.nullableInquiryQuestionInputTypeResponseAdapter.fromJson(reader)
        2 -> input = this.nullableInquiryQuestionInputResponseAdapter.fromJson(reader)
        3 -> orderNo = this.nullableIntAdapter.fromJson(reader)
        4 -> availableCountries = this.nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    // An absent type key is reported as missing only after the whole object has been read.
    return InquiryQuestionOptionValueResponse(
      type = type ?: throw Util.missingProperty("type", "type", reader),
      inputType = inputType,
      input = input,
      orderNo = orderNo,
      availableCountries = availableCountries
    )
  }

    override fun toJson(writer: JsonWriter, value: InquiryQuestionOptionValueResponse?) {
      // Null values are rejected; wrapping with nullSafe writes them as JSON null instead.
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()

      writer.name("type")
      this.stringAdapter.toJson(writer, value.type)

      writer.name("inputType")
      this.nullableInquiryQuestionInputTypeResponseAdapter.toJson(writer, value.inputType)

      writer.name("input")
      this.nullableInquiryQuestionInputResponseAdapter.toJson(writer, value.input)

      writer.name("orderNo")
      this.nullableIntAdapter.toJson(writer, value.orderNo)

      writer.name("availableCountries")
      this.nullableListOfStringAdapter.toJson(writer, value.availableCountries)

      writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InquiryQuestionOptionValueResponse)"
}
