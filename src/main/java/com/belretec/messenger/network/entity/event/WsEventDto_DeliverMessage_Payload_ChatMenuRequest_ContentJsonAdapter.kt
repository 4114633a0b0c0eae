/*
 * Converts the content block of a chat menu request: an optional title, an optional
 * horizontalAlignment flag, a required list of menu options and a required message. Moshi builds
 * the list adapter from a parameterized List type, and that adapter decodes each element with the
 * ChatMenuOption adapter. Values are gathered in one pass over the object and checked for presence
 * only after endObject.
 */
package com.belretec.messenger.network.entity.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WsEventDto_DeliverMessage_Payload_ChatMenuRequest_ContentJsonAdapter(moshi: Moshi) : JsonAdapter<WsEventDto.DeliverMessage.Payload.ChatMenuRequest.Content>() {

    // region Constants

    private val options: JsonReader.Options =  JsonReader.Options.of("title",
        "horizontalAlignment",
        "options",
        "message")

    // endregion

    // region Fields

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * javaObjectType asks Moshi for the boxed Boolean adapter, which accepts JSON null, so
     * horizontalAlignment may be null or absent.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "horizontalAlignment")

    /**
     * Types.newParameterizedType builds List<ChatMenuOption> at runtime, so Moshi resolves a list
     * adapter that knows its element type instead of a raw List.
     */
    private val chatMenuOptionListAdapter: JsonAdapter<List<WsEventDto.DeliverMessage.Payload.ChatMenuRequest.ChatMenuOption>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
            WsEventDto.DeliverMessage.Payload.ChatMenuRequest.ChatMenuOption::class.java), emptySet(), "options")

    /**
     * This adapter is used for message, where fromJson rejects a null, unlike title.
     */
    private val messageAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "message")

    // endregion

    // region Methods

    override fun fromJson(reader: JsonReader): WsEventDto.DeliverMessage.Payload.ChatMenuRequest.Content {
        var title: String? = null
        var horizontalAlignment: Boolean? = null
        // The trailing underscore keeps this local from shadowing the options table that
        // selectName uses in the loop below.
        var options_: List<WsEventDto.DeliverMessage.Payload.ChatMenuRequest.ChatMenuOption>? = null
        var message: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // title is nullable in the result, so a JSON null or a missing key both leave it
                // null without error.
                0 -> title = stringAdapter.fromJson(reader)
                1 -> horizontalAlignment = booleanAdapter.fromJson(reader)
                // An empty array is accepted and gives an empty list; only a null fails here.
                2 -> options_ = chatMenuOptionListAdapter.fromJson(reader) ?: throw Util.unexpectedNull("options_",
                    "options", reader)

                3 -> message = messageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
                    "message",
                    reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent options or message key fails here through missingProperty, while title and
        // horizontalAlignment pass through as null.
        return WsEventDto.DeliverMessage.Payload.ChatMenuRequest.Content(
            title = title,
            horizontalAlignment = horizontalAlignment,
            options = options_ ?: throw Util.missingProperty("options_",
                "options",
                reader),
            message = message ?: throw Util.missingProperty("message",
                "message",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: WsEventDto.DeliverMessage.Payload.ChatMenuRequest.Content?) {
        // A null content value is refused, so nullable use needs nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("horizontalAlignment")
        // A null flag, like a null title above, is handed to its nullable adapter rather than
        // rejected.
        booleanAdapter.toJson(writer, value.horizontalAlignment)
        writer.name("options")
        chatMenuOptionListAdapter.toJson(writer, value.options)
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    /**
     * The capacity of 79 is 21 characters for the prefix, 57 for the type name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(79) {
        append("GeneratedJsonAdapter(")
            .append("WsEventDto.DeliverMessage.Payload.ChatMenuRequest.Content").append(')')
    }

    // endregion
}
