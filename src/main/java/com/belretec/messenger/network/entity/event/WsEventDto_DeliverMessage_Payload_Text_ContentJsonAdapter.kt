/*
 * Converts the `Content` object of a text payload between JSON and Kotlin using Moshi. `text` is
 * the only required key; the other four are nullable. `sources` and `subText` are tracked in a
 * bitmask while reading. When both are present, `Content` is built with its normal constructor.
 * Otherwise Kotlin's default-argument constructor is found by reflection and called with the mask,
 * so `Content`'s own defaults fill the absent slots. The reflected constructor is cached in
 * `cachedConstructor` after its first lookup.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.Text.Content
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.Text.MessageSource

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class WsEventDto_DeliverMessage_Payload_Text_ContentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Content>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "text", "contentType", "sources", "subText")

    /**
     * Shared by `title`, `contentType` and `subText`; a JSON null for any of them is kept as null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "title",
    )

    /**
     * Non-null type, so only the `text` branch rejects a JSON null.
     */
    private val textAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "text",
    )

    /**
     * Built for the parameterized type `List<MessageSource>`, so each element is read by the
     * `MessageSource` adapter that Moshi resolves.
     */
    private val sourcesAdapter: JsonAdapter<List<MessageSource>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, MessageSource::class.java),
            emptySet(),
            "sources",
        )

    @Volatile private var cachedConstructor: Constructor<Content>? = null

    override fun fromJson(reader: JsonReader): Content {
        var title: String? = null
        var text: String? = null
        var contentType: String? = null
        var sources: List<MessageSource>? = null
        var subText: String? = null

        // Starts with every bit set, and each defaulted field clears its own bit when read:
        // `sources` clears bit 3 (value 8), `subText` clears bit 4 (value 16). With both present
        // the result is -1 & ~8 & ~16 = 0xffffffe7.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // `title` and `contentType` have no mask bit, so an absent key simply leaves null.
                0 -> title = stringAdapter.fromJson(reader)

                1 -> text = textAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("text", "text", reader)

                2 -> contentType = stringAdapter.fromJson(reader)

                3 -> {
                    // The bit is cleared even when the JSON value is null, so an explicit
                    // `"sources": null` overrides the default, while an absent key keeps it.
                    sources = sourcesAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    subText = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: if only `sources` was present, the mask is -1 & ~8 = 0xfffffff7. That does not
        // match, so the reflective path runs, with bit 4 still set to request `subText`'s default.
        if (mask0 == 0xffffffe7.toInt()) {
            // All parameters with defaults are present.
            return Content(
                title = title,
                text = text ?: throw Util.missingProperty("text", "text", reader),
                contentType = contentType,
                sources = sources,
                subText = subText,
            )
        }
        // We have to use a constructor call
        @Suppress("UNCHECKED_CAST")
        val localConstructor = this.cachedConstructor ?: Content::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            List::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { this.cachedConstructor = it }
        // Arguments follow the constructor lookup order: the five fields, then the mask, then null
        // for the marker parameter. `text` is still checked first, so a missing `text` throws on
        // either path.
        return localConstructor.newInstance(
            title,
            text ?: throw Util.missingProperty("text", "text", reader),
            contentType,
            sources,
            subText,
            mask0,
            null,
        )
    }

    /**
     * All five keys are always written, including defaulted ones. Null values go through the
     * nullable adapters.
     */
    override fun toJson(writer: JsonWriter, value_: Content?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        value_.let {
            writer.beginObject()
            writer.name("title")
            stringAdapter.toJson(writer, it.title)
            writer.name("text")
            textAdapter.toJson(writer, it.text)
            writer.name("contentType")
            stringAdapter.toJson(writer, it.contentType)
            writer.name("sources")
            sourcesAdapter.toJson(writer, it.sources)
            writer.name("subText")
            stringAdapter.toJson(writer, it.subText)
            writer.endObject()
        }
    }

    override fun toString(): String = buildString(68) {
        append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.Text.Content").append(')')
    }
}
