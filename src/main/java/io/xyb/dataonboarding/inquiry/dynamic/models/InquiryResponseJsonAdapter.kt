/*
 * Converts between JSON objects and InquiryResponse values with Moshi, passing each nested field
 * to an adapter fetched once from the Moshi instance at construction. fromJson reads the object's
 * keys in any order, matches them against a fixed name table and keeps each value in a local until
 * the object closes. It then builds the response and checks the required fields: headline and
 * inquiryQuestions must be present and non-null, while message and status are set on the built
 * object only when their keys appeared. toJson writes all nine keys in table order.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InquiryResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<InquiryResponse>() {
  /**
   * Positions 0 to 8 in this table are the branch numbers in fromJson, so reordering these names
   * means renumbering those branches.
   */
  private val options: JsonReader.Options
  private val nullableStringAdapter: JsonAdapter<String?>
  private val messageResponseAdapter: JsonAdapter<MessageResponse>
  /**
   * Built by the same adapter call as messageResponseAdapter; the separate field lets
   * headlineDescription, introduction and footer take JSON null while headline rejects it.
   */
  private val nullableMessageResponseAdapter: JsonAdapter<MessageResponse?>
  private val nullableBottomSheetResponseAdapter: JsonAdapter<BottomSheetResponse?>
  private val listOfInquiryQuestionResponseAdapter:
      JsonAdapter<List<InquiryQuestionResponse>>
  private val nullableIntAdapter: JsonAdapter<Int?>

  init {
    options = JsonReader.Options.of("name",
        "headline",
        "headlineDescription",
        "introduction",
        "bottomSheet",
        "footer",
        "inquiryQuestions",
        "message",
        "status")
    nullableStringAdapter = moshi.adapter(String::class.java, emptySet(), "name")
    messageResponseAdapter = moshi.adapter(MessageResponse::class.java, emptySet(), "headline")
    nullableMessageResponseAdapter = moshi.adapter(MessageResponse::class.java, emptySet(),
        "headlineDescription")
    nullableBottomSheetResponseAdapter = moshi.adapter(BottomSheetResponse::class.java,
        emptySet(), "bottomSheet")
    listOfInquiryQuestionResponseAdapter =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        InquiryQuestionResponse::class.java), emptySet(), "inquiryQuestions")
    // The "message" key is requested as the boxed Integer class so the field can hold null.
    nullableIntAdapter = moshi.adapter(Int::class.javaObjectType, emptySet(), "message")
  }

  /**
   * Capacity 37 is the exact length of the result: 21 prefix characters, 15 for the type name and
   * one closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("InquiryResponse").append(')') }

  /**
   * Reads one JSON object and throws when headline or inquiryQuestions is JSON null or absent.
   * Keys not in options are consumed and ignored, and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): InquiryResponse {
    var name: String? = null
    var headline: MessageResponse? = null
    var headlineDescription: MessageResponse? = null
    var introduction: MessageResponse? = null
    var bottomSheet: BottomSheetResponse? = null
    var footer: MessageResponse? = null
    var inquiryQuestions: List<InquiryQuestionResponse>? = null
    var message: Int? = null
    // A separate flag is needed because null is a legal value for message, so the value alone
    // cannot tell an absent key from a key present with null.
    var messageSet = false
    var status: String? = null
    var statusSet = false
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 when the name is not listed.
      when (reader.selectName(options)) {
        0 -> name = nullableStringAdapter.fromJson(reader)
        // A null here means the JSON held an explicit null, which is reported as unexpectedNull;
        // an absent key is caught after the loop as missingProperty.
        1 -> headline = messageResponseAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("headline", "headline", reader)
        2 -> headlineDescription = nullableMessageResponseAdapter.fromJson(reader)
        3 -> introduction = nullableMessageResponseAdapter.fromJson(reader)
        4 -> bottomSheet = nullableBottomSheetResponseAdapter.fromJson(reader)
        5 -> footer = nullableMessageResponseAdapter.fromJson(reader)
        6 -> inquiryQuestions = listOfInquiryQuestionResponseAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("inquiryQuestions", "inquiryQuestions", reader)
        7 -> {
          message = nullableIntAdapter.fromJson(reader)
          messageSet = true
        }
        8 -> {
          status = nullableStringAdapter.fromJson(reader)
          statusSet = true
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone leaves the value unread, so skipValue must follow to put the reader at
          // the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return InquiryResponse(
        name = name,
        headline = headline ?: throw Util.missingProperty("headline", "headline", reader),
        headlineDescription = headlineDescription,
        introduction = introduction,
        bottomSheet = bottomSheet,
        footer = footer,
        inquiryQuestions = inquiryQuestions ?: throw
            Util.missingProperty("inquiryQuestions", "inquiryQuestions", reader)
    ).apply {
      // message and status are not constructor parameters, so they are assigned afterwards and
      // only when their key was seen; otherwise the object keeps the value InquiryResponse gives
      // it. For example, {"status":null} sets status to null but leaves message untouched.
      if (messageSet) {
        this.message = message
      }
      if (statusSet) {
        this.status = status
      }
    }
  }

  /**
   * Null input is rejected, so callers that want JSON null must wrap the adapter with nullSafe().
   * Every property is written, including nulls, which the writer emits or drops according to its
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: InquiryResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("headline")
    messageResponseAdapter.toJson(writer, value_.headline)
    writer.name("headlineDescription")
    nullableMessageResponseAdapter.toJson(writer, value_.headlineDescription)
    writer.name("introduction")
    nullableMessageResponseAdapter.toJson(writer, value_.introduction)
    writer.name("bottomSheet")
    nullableBottomSheetResponseAdapter.toJson(writer, value_.bottomSheet)
    writer.name("footer")
    nullableMessageResponseAdapter.toJson(writer, value_.footer)
    writer.name("inquiryQuestions")
    listOfInquiryQuestionResponseAdapter.toJson(writer, value_.inquiryQuestions)
    writer.name("message")
    nullableIntAdapter.toJson(writer, value_.message)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
