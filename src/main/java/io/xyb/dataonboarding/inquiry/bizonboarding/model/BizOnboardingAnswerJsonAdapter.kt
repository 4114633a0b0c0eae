/*
 * Moshi adapter that streams a BizOnboardingAnswer to and from a JSON object. Reading matches each
 * key against a fixed name table and holds the value in a nullable local, then builds the object,
 * so all five fields are required and non-null, and unknown keys are skipped. Writing emits the
 * five keys in a fixed order, and answer lists go through a BizOnboardingAnswerValue list adapter
 * from the same Moshi instance.
 */
package io.xyb.dataonboarding.inquiry.bizonboarding.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BizOnboardingAnswerJsonAdapter(moshi: Moshi) :
    JsonAdapter<BizOnboardingAnswer>() {
  /**
   * The index of each name here is the branch number in fromJson, e.g. id is 0 and answer is 4, so
   * reordering names means changing both places.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "message", "type",
      "order_no", "answer")

  /**
   * One String adapter serves id, message and type; the last argument only names the property in
   * error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "questionId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "orderNo")

  private val listOfBizOnboardingAnswerValueAdapter:
      JsonAdapter<List<BizOnboardingAnswerValue>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      BizOnboardingAnswerValue::class.java), emptySet(), "answer")

  public override fun fromJson(reader: JsonReader): BizOnboardingAnswer {
    var orderNo: Int? = null
    var questionId: String? = null
    var message: String? = null
    var type: String? = null
    var answer: List<BizOnboardingAnswerValue>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the table index of a known key or -1; a key that appears twice simply
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null throws here at once, before the missing-property check is ever
        // reached.
        0 -> questionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("questionId",
            "id", reader)
        1 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        2 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        3 -> orderNo = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("orderNo",
            "order_no", reader)
        4 -> answer = listOfBizOnboardingAnswerValueAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("answer", "answer", reader)
        else -> {
          // Unexpected enum value.
        }
      }
    }
    reader.endObject()
    // A key absent from the object throws missingProperty naming both the Kotlin property and the
    // JSON key; e.g. no order_no reports orderNo.
    return BizOnboardingAnswer(
        questionId = questionId ?: throw Util.missingProperty("questionId", "id", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        orderNo = orderNo ?: throw Util.missingProperty("orderNo", "order_no", reader),
        answer = answer ?: throw Util.missingProperty("answer", "answer", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: BizOnboardingAnswer?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.questionId)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("order_no")
    intAdapter.toJson(writer, value_.orderNo)
    writer.name("answer")
    listOfBizOnboardingAnswerValueAdapter.toJson(writer, value_.answer)
    writer.endObject()
  }

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("BizOnboardingAnswer").append(')') }
}
