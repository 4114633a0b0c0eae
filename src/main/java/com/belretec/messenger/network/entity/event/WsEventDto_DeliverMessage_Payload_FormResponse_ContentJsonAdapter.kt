/*
 * Reads and writes the Content of a FormResponse. It holds an id, the id of the message it replies
 * to, a map of answered fields keyed by string, and an optional integer form version. The map
 * values are decoded by a ResponseField adapter that Moshi resolves, and fromJson delegates to it
 * once for the whole "fields" object. As in the sibling adapters, values collect in nullable
 * locals, and the required ones are checked only after endObject.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION", "unused", "DataClassRedundantConstructorVisibility",
    "DataClassExtractFunctionRefactoring", "RedundantSuppression", "LocalVariableName",
    "ArrayInDataClass")
public class WsEventDto_DeliverMessage_Payload_FormResponse_ContentJsonAdapter(moshi: Moshi) :
    JsonAdapter<WsEventDto.DeliverMessage.Payload.FormResponse.Content>() {
  /**
   * The key styles are mixed: reply_to_message_id uses snake case, but formVersion is camel case,
   * and each must match the JSON exactly.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "reply_to_message_id",
      "fields", "formVersion")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * The adapter is built for the parameterized type Map<String, ResponseField>, so a JSON object
   * such as {"q1":{...},"q2":{...}} becomes a two-entry map. An empty object becomes an empty map,
   * which is accepted.
   */
  private val fieldsAdapter:
      JsonAdapter<Map<String, WsEventDto.DeliverMessage.Payload.FormResponse.ResponseField>> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
      WsEventDto.DeliverMessage.Payload.FormResponse.ResponseField::class.java), emptySet(),
      "fields")

  /**
   * javaObjectType asks for the boxed Integer adapter, which can return null for a JSON null where
   * the primitive int adapter would fail.
   */
  private val formVersionAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "formVersion")

  public override fun toString(): String = buildString(76) {
      append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.FormResponse.Content").append(')') }

  public override fun fromJson(reader: JsonReader):
      WsEventDto.DeliverMessage.Payload.FormResponse.Content {
    var id: String? = null
    var replyToMessageId: String? = null
    var fields: Map<String, WsEventDto.DeliverMessage.Payload.FormResponse.ResponseField>? = null
    var formVersion: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        // reply_to_message_id is required here, so a Content without a reply target cannot be
        // decoded.
        1 -> replyToMessageId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("replyToMessageId", "reply_to_message_id", reader)
        2 -> fields =
            fieldsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("fields", "fields", reader)
        // An absent key or a JSON null both leave formVersion null, and the constructor accepts
        // that.
        3 -> formVersion = formVersionAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"id":"a","reply_to_message_id":"b","fields":{}}, every required local is set and
    // formVersion is null, so this returns Content("a", "b", emptyMap(), null).
    return WsEventDto.DeliverMessage.Payload.FormResponse.Content(id = id ?:
        throw Util.missingProperty("id", "id", reader), replyToMessageId = replyToMessageId ?:
        throw Util.missingProperty("replyToMessageId", "reply_to_message_id", reader), fields =
        fields ?: throw Util.missingProperty("fields", "fields", reader), formVersion = formVersion)
  }

  public override fun toJson(writer: JsonWriter,
      value_: WsEventDto.DeliverMessage.Payload.FormResponse.Content?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("reply_to_message_id")
    stringAdapter.toJson(writer, value_.replyToMessageId)
    writer.name("fields")
    fieldsAdapter.toJson(writer, value_.fields)
    writer.name("formVersion")
    // A null formVersion goes to the nullable adapter, which writes a JSON null rather than
    // throwing.
    formVersionAdapter.toJson(writer, value_.formVersion)
    writer.endObject()
  }
}
