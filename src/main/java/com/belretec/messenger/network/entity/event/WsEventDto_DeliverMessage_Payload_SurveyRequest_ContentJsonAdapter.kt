/*
 * Handles the Content object nested in a SurveyRequest, which holds one required survey URL under
 * the key survey_url. fromJson ignores every other key, throws unexpectedNull if survey_url is a
 * JSON null and throws missingProperty if it never appears. toJson writes back only that one key.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WsEventDto_DeliverMessage_Payload_SurveyRequest_ContentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<WsEventDto.DeliverMessage.Payload.SurveyRequest.Content>() {
  private val options: JsonReader.Options = JsonReader.Options.of("survey_url")

  private val surveyUrlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "surveyUrl")

  override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.SurveyRequest.Content {
    var surveyUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Example: {"survey_url":"s","extra":[1,2]} yields Content(surveyUrl = "s"), and the -1
        // branch skips the whole array.
        0 -> surveyUrl = surveyUrlAdapter.fromJson(reader) ?: throw Util.unexpectedNull("surveyUrl",
            "survey_url", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject runs before the required-field check, so the reader is already past the closing
    // brace when missingProperty is thrown.
    reader.endObject()
    return WsEventDto.DeliverMessage.Payload.SurveyRequest.Content(
        surveyUrl = surveyUrl ?: throw Util.missingProperty("surveyUrl", "survey_url", reader)
    )
  }

  override fun toJson(writer: JsonWriter,
      value_: WsEventDto.DeliverMessage.Payload.SurveyRequest.Content?) {
    // toJson accepts only non-null values; callers that need a JSON null for a nullable Content
    // must use nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("survey_url")
    surveyUrlAdapter.toJson(writer, value_.surveyUrl)
    writer.endObject()
  }

  override fun toString(): String = buildString(77) {
      append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.SurveyRequest.Content").append(')') }
}
