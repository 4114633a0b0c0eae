/*
 * Reads and writes ExploreMainBannerContentItem as a JSON object with seven keys: three hold
 * ParameterisedMessage values and four hold strings. fromJson stores each value in a nullable
 * local as its key appears, in any order, and after endObject requires every local to be set.
 * toJson writes the seven keys in a fixed order. The two child adapters come from the Moshi
 * instance passed in, so that instance must be able to resolve them when this adapter is built.
 */
package io.xyb.datauser.explore.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import io.xyb.datacommon.model.ParameterisedMessage

class ExploreMainBannerContentItemJsonAdapter(moshi: Moshi) : JsonAdapter<ExploreMainBannerContentItem>() {

    /**
     * selectName returns a key's position in this list (title 0, subtitle 1, pill_title 2, through
     * offer_tag 6), and these indexes match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "pill_title", "icon_url",
            "link_url", "bg_color", "offer_tag")

    /**
     * This adapter decodes all three message fields.
     */
    private val parameterisedMessageMoshiAdapter: JsonAdapter<ParameterisedMessage> =
            moshi.adapter(ParameterisedMessage::class.java, emptySet(), "title")

    /**
     * One adapter is shared by icon_url, link_url, bg_color and offer_tag.
     */
    private val stringMoshiAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "iconUrl")

    /**
     * The capacity of 50 is the exact length: 21 for the prefix, 28 for the class name and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String =
            StringBuilder(50).append("GeneratedJsonAdapter(").append("ExploreMainBannerContentItem").append(')')
                    .toString()

    final override fun fromJson(reader: JsonReader): ExploreMainBannerContentItem {
        var localTitle: ParameterisedMessage? = null
        var localSubtitle: ParameterisedMessage? = null
        var localPillTitle: ParameterisedMessage? = null
        var localIconUrl: String? = null
        var localLinkUrl: String? = null
        var localBgColor: String? = null
        var localOfferTag: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The order of the branches does not matter, because each index maps to exactly one
            // field. An unknown key such as "extra" gets -1 and is skipped along with its value,
            // so extra fields are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.skipName()
                    reader.skipValue()
                }
                // A key that is present with a null value throws here, and the error names both
                // the property and its JSON key.
                0 -> localTitle = parameterisedMessageMoshiAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("title", "title", reader)
                1 -> localSubtitle = parameterisedMessageMoshiAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("subtitle", "subtitle", reader)
                2 -> localPillTitle = parameterisedMessageMoshiAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pillTitle", "pill_title", reader)
                3 -> localIconUrl = stringMoshiAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("iconUrl", "icon_url", reader)
                4 -> localLinkUrl = stringMoshiAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("linkUrl", "link_url", reader)
                5 -> localBgColor = stringMoshiAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bgColor", "bg_color", reader)
                6 -> localOfferTag = stringMoshiAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("offerTag", "offer_tag", reader)
            }
        }
        reader.endObject()
        // Every property is required. An object without bg_color, for example, throws
        // missingProperty only after the whole object has been read.
        return ExploreMainBannerContentItem(
            title       = localTitle ?: throw Util.missingProperty("title", "title", reader),
            subtitle    = localSubtitle ?: throw Util.missingProperty("subtitle", "subtitle", reader),
            pillTitle   = localPillTitle ?: throw Util.missingProperty("pillTitle", "pill_title", reader),
            iconUrl     = localIconUrl ?: throw Util.missingProperty("iconUrl", "icon_url", reader),
            linkUrl     = localLinkUrl ?: throw Util.missingProperty("linkUrl", "link_url", reader),
            bgColor     = localBgColor ?: throw Util.missingProperty("bgColor", "bg_color", reader),
            offerTag    = localOfferTag ?: throw Util.missingProperty("offerTag", "offer_tag", reader)
        )
    }

    final override fun toJson(writer: JsonWriter, value: ExploreMainBannerContentItem?) {
        // Writing null is refused. Wrap the adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        parameterisedMessageMoshiAdapter.toJson(writer, value.title)
        writer.name("subtitle")
        parameterisedMessageMoshiAdapter.toJson(writer, value.subtitle)
        writer.name("pill_title")
        parameterisedMessageMoshiAdapter.toJson(writer, value.pillTitle)
        writer.name("icon_url")
        stringMoshiAdapter.toJson(writer, value.iconUrl)
        writer.name("link_url")
        stringMoshiAdapter.toJson(writer, value.linkUrl)
        writer.name("bg_color")
        stringMoshiAdapter.toJson(writer, value.bgColor)
        writer.name("offer_tag")
        stringMoshiAdapter.toJson(writer, value.offerTag)
        writer.endObject()
    }
}
