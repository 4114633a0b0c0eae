/*
 * Turns one JSON object into an InquiryQuestionInfoResponse and back, using Moshi's streaming
 * reader and writer. The field adapters are looked up once from the Moshi instance when the
 * adapter is built, and every call shares them. Reading collects each known key into a local
 * variable and skips unknown keys. The object is built only after the closing brace, so required
 * fields are checked against the whole object rather than in key order. Writing emits all ten keys
 * in a fixed order, whatever order they were read in.
 */
package io.xyb.dataonboarding.inquiry.dynamic.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class InquiryQuestionInfoResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<InquiryQuestionInfoResponse>() {
    /**
     * Key order here sets the indexes that selectName returns, so the when branches in fromJson
     * must stay aligned with it: "id" is 0 and "bottomSheet" is 9. Inserting a key in the middle
     * shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "type", "name", "title", "info", "infoMessage", "placeholder", "error",
        "questionOptions", "bottomSheet"
    )

    /**
     * This adapter serves both id and type. The last argument only labels errors from adapter
     * lookup, so naming it "id" does not tie it to that key. The String adapter returns null for a
     * JSON null, and fromJson turns that into an error for required fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "name"
    )

    /**
     * This resolves the same MessageResponse type as the nullable field below. The non-null rule
     * for title is enforced only by the throw in fromJson.
     */
    private val messageResponseAdapter: JsonAdapter<MessageResponse> = moshi.adapter(
        MessageResponse::class.java, emptySet(),
        "title"
    )

    private val nullableMessageResponseAdapter: JsonAdapter<MessageResponse?> = moshi.adapter(
        MessageResponse::class.java, emptySet(),
        "info"
    )

    private val listOfInquiryQuestionOptionResponseAdapter:
            JsonAdapter<List<InquiryQuestionOptionResponse>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            InquiryQuestionOptionResponse::class.java
        ),
        emptySet(), "questionOptions"
    )

    private val nullableBottomSheetResponseAdapter: JsonAdapter<BottomSheetResponse?> =
        moshi.adapter(
            BottomSheetResponse::class.java, emptySet(),
            "bottomSheet"
        )

    override fun fromJson(reader: com.squareup.moshi.JsonReader): InquiryQuestionInfoResponse {
        // Null here means the key has not been seen yet, and after the loop that is how missing
        // required keys are detected.
        var id: String? = null
        var type: String? = null
        var name: String? = null
        var title: MessageResponse? = null
        var info: MessageResponse? = null
        var infoMessage: MessageResponse? = null
        var placeholder: MessageResponse? = null
        var error: MessageResponse? = null
        var questionOptions: List<InquiryQuestionOptionResponse>? = null
        var bottomSheet: BottomSheetResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails at once with unexpectedNull,
                // which is a separate error from the key being absent. A repeated key overwrites
                // the earlier value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "id", "id",
                    reader
                )

                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "type", "type",
                    reader
                )

                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> title = messageResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "title",
                    "title",
                    reader
                )

                4 -> info = nullableMessageResponseAdapter.fromJson(reader)
                5 -> infoMessage = nullableMessageResponseAdapter.fromJson(reader)
                6 -> placeholder = nullableMessageResponseAdapter.fromJson(reader)
                7 -> error = nullableMessageResponseAdapter.fromJson(reader)
                8 -> questionOptions = listOfInquiryQuestionOptionResponseAdapter
                    .fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "questionOptions",
                        "questionOptions", reader
                    )

                9 -> bottomSheet = nullableBottomSheetResponseAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are dropped by skipping both the name and its whole value,
                    // nested or not, so the loop stays in step with the stream.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: an object with only id, type, title and questionOptions builds with the six
        // optional fields null. Dropping questionOptions from that object makes the throw here
        // fire.
        return InquiryQuestionInfoResponse(
            id =
            id ?: throw Util.missingProperty("id", "id", reader),
            type =
            type ?: throw Util.missingProperty("type", "type", reader),
            name = name,
            title =
            title ?: throw Util.missingProperty("title", "title", reader),
            info = info,
            infoMessage = infoMessage,
            placeholder = placeholder,
            error = error,
            questionOptions =
            questionOptions
                ?: throw Util.missingProperty(
                    "questionOptions",
                    "questionOptions", reader
                ),
            bottomSheet = bottomSheet
        )
    }

    /**
     * A null value throws here, so callers that need JSON null must wrap the adapter with
     * nullSafe(). Whether null fields appear in the output depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: InquiryQuestionInfoResponse?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("title")
        messageResponseAdapter.toJson(writer, value_.title)
        writer.name("info")
        nullableMessageResponseAdapter.toJson(writer, value_.info)
        writer.name("infoMessage")
        nullableMessageResponseAdapter.toJson(writer, value_.infoMessage)
        writer.name("placeholder")
        nullableMessageResponseAdapter.toJson(writer, value_.placeholder)
        writer.name("error")
        nullableMessageResponseAdapter.toJson(writer, value_.error)
        writer.name("questionOptions")
        listOfInquiryQuestionOptionResponseAdapter.toJson(writer, value_.questionOptions)
        writer.name("bottomSheet")
        nullableBottomSheetResponseAdapter.toJson(writer, value_.bottomSheet)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "InquiryQuestionInfoResponse" + ")"
    }
}
