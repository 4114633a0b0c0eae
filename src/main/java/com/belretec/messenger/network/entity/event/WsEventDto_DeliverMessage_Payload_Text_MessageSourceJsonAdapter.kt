/*
 * Converts one `MessageSource` entry between JSON and Kotlin using Moshi. `type`, `url`, `title`
 * and `articleId` are required and non-null, while `helpCenterId` and `companyId` may be null or
 * absent. `fromJson` collects the values in one pass, skips unknown keys, and checks the required
 * ones after the object closes. `toJson` writes all six keys in a fixed order.
 */
package com.belretec.messenger.network.entity.event

import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.Text.MessageSource
import com.belretec.messenger.network.entity.event.WsEventDto.DeliverMessage.Payload.Text.MessageSource.SourceType

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WsEventDto_DeliverMessage_Payload_Text_MessageSourceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MessageSource>() {
    /**
     * Indexes 0 to 5 here match the `when` branches in `fromJson`, so the two must change
     * together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "url", "title", "articleId", "helpCenterId", "companyId")

    /**
     * Delegates the `type` value to whatever adapter Moshi supplies for `SourceType`; a JSON null
     * is rejected in `fromJson`.
     */
    private val sourceTypeAdapter: JsonAdapter<MessageSource.SourceType> =
        moshi.adapter(SourceType::class.java, emptySet(), "type")

    /**
     * Although it is looked up under the name `url`, this non-null adapter also reads and writes
     * `title` and `articleId`, so a JSON null in any of those three throws `unexpectedNull`.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    /**
     * Serves both optional ids, keeping a JSON null as null.
     */
    private val optionalStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "helpCenterId",
    )

    /**
     * A later duplicate key overwrites an earlier one. The optional ids stay null if absent.
     */
    override fun fromJson(reader: JsonReader): MessageSource {
        var type: MessageSource.SourceType? = null
        var url: String? = null
        var title: String? = null
        var articleId: String? = null
        var helpCenterId: String? = null
        var companyId: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = sourceTypeAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)

                1 -> url = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("url", "url", reader)

                2 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("title", "title", reader)

                3 -> articleId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("articleId", "articleId", reader)

                4 -> helpCenterId = optionalStringAdapter.fromJson(reader)
                5 -> companyId = optionalStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each required field is checked in turn, so the first missing one is the one reported.
        // For example, an object with only `type` and `url` fails on `title`.
        return MessageSource(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            url = url ?: throw Util.missingProperty("url", "url", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            articleId = articleId ?: throw Util.missingProperty("articleId", "articleId", reader),
            helpCenterId = helpCenterId,
            companyId = companyId,
        )
    }

    /**
     * A null source is refused here; nullable use requires `nullSafe()`.
     */
    override fun toJson(writer: JsonWriter, value_: MessageSource?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        value_.let {
            writer.beginObject()
            writer.name("type")
            sourceTypeAdapter.toJson(writer, it.type)
            writer.name("url")
            stringAdapter.toJson(writer, it.url)
            writer.name("title")
            stringAdapter.toJson(writer, it.title)
            writer.name("articleId")
            stringAdapter.toJson(writer, it.articleId)
            writer.name("helpCenterId")
            optionalStringAdapter.toJson(writer, it.helpCenterId)
            writer.name("companyId")
            optionalStringAdapter.toJson(writer, it.companyId)
            writer.endObject()
        }
    }

    override fun toString(): String = buildString(74) {
        append("GeneratedJsonAdapter(").append("WsEventDto.DeliverMessage.Payload.Text.MessageSource").append(')')
    }
}
