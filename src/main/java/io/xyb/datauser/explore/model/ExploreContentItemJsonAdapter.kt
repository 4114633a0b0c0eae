/*
 * Reads and writes ExploreContentItem as a JSON object with the keys title, subtitle, icon_url,
 * link_url and offer_tag. fromJson matches each key against the options table and decodes its
 * value with one of two child adapters taken from Moshi at construction. It builds the item only
 * after the object is closed. toJson writes the five keys in a fixed order. All five properties
 * are required and non-null in both directions.
 */
package io.xyb.datauser.explore.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.model.ParameterisedMessage

class ExploreContentItemJsonAdapter(moshi: Moshi) : JsonAdapter<ExploreContentItem>() {

    /**
     * selectName returns the position of a key in this list, so the list must line up with the
     * when branches 0 to 4 in fromJson.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("title", "subtitle", "icon_url", "link_url", "offer_tag")

    private val parameterisedMessageMoshiAdapter: JsonAdapter<ParameterisedMessage> =
            moshi.adapter(ParameterisedMessage::class.java, emptySet(), "title")

    /**
     * One adapter is shared by icon_url, link_url and offer_tag.
     */
    private val stringMoshiAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "iconUrl")

    /**
     * The capacity of 40 is the exact length of the result: 21 characters for the prefix, 18 for
     * the class name and 1 for the closing parenthesis.
     */
    override fun toString(): String =
            StringBuilder(40).append("GeneratedJsonAdapter(").append("ExploreContentItem").append(')').toString()

    final override fun fromJson(reader: JsonReader): ExploreContentItem {
        var localTitle: ParameterisedMessage? = null
        var localSubtitle: ParameterisedMessage? = null
        var localIconUrl: String? = null
        var localLinkUrl: String? = null
        var localOfferTag: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, its last value is kept. An explicit JSON null throws at once
            // instead of leaving the field unset.
            when (reader.selectName(options)) {
                0 -> localTitle = parameterisedMessageMoshiAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> localSubtitle = parameterisedMessageMoshiAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)
                2 -> localIconUrl = stringMoshiAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("iconUrl", "icon_url", reader)
                3 -> localLinkUrl = stringMoshiAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("linkUrl", "link_url", reader)
                4 -> localOfferTag = stringMoshiAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("offerTag", "offer_tag", reader)
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that is absent leaves its local null, so the missingProperty check fails the whole
        // item. If title is missing, for example, nothing is constructed.
        return ExploreContentItem(
                title        = localTitle ?: throw Util.missingProperty("title", "title", reader),
                subtitle     = localSubtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
                iconUrl      = localIconUrl ?: throw Util.missingProperty("iconUrl", "icon_url", reader),
                linkUrl      = localLinkUrl ?: throw Util.missingProperty("linkUrl", "link_url", reader),
                offerTag     = localOfferTag ?: throw Util.missingProperty("offerTag", "offer_tag", reader)
        )
    }

    final override fun toJson(writer: JsonWriter, value: ExploreContentItem?) {
        if (value == null) {
            // Null items are refused here. Callers that need to write nulls must wrap this adapter
            // with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        parameterisedMessageMoshiAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        parameterisedMessageMoshiAdapter.toJson(writer, value.subtitle)
        writer.name("icon_url")
        stringMoshiAdapter.toJson(writer, value.iconUrl)
        writer.name("link_url")
        stringMoshiAdapter.toJson(writer, value.linkUrl)
        writer.name("offer_tag")
        stringMoshiAdapter.toJson(writer, value.offerTag)
        writer.endObject()
    }
}
