/*
 * Reads and writes BaseArticle as a JSON object whose six keys match its properties. fromJson
 * collects each key into a nullable local and rejects explicit nulls for the five required fields.
 * It also records in mask0 whether the optional tags key appeared, and after the object ends it
 * picks a way to build the article from that mask. toJson always writes all six keys in a fixed
 * order, using adapters taken from the Moshi instance once, at construction.
 */
package com.belretec.knowledgebase.model.elevio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class BaseArticleJsonAdapter(moshi: Moshi) : JsonAdapter<BaseArticle>() {
    /**
     * Caches the Kotlin default-argument constructor after its first lookup. It is volatile so
     * other threads see the cached value, and a race only repeats the same reflective lookup.
     */
    @Volatile
    private var constructorRef: Constructor<BaseArticle>? = null

    /**
     * The key order here fixes the indices that selectName returns: 0 is id, and so on up to 5 for
     * tags.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title",
            "lastPublishedAt", "slug", "pinned", "tags")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType,
            emptySet(), "lastPublishedAt")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType,
            emptySet(), "pinned")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "tags")

    public override fun fromJson(reader: JsonReader): BaseArticle {
        var id: String? = null
        var title: String? = null
        var lastPublishedAt: Long? = null
        var slug: String? = null
        var pinned: Boolean? = null
        var tags: List<String>? = null
        // When bit i is set, parameter i takes its Kotlin default. Starting at -1 marks every
        // parameter as defaulted until its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a required field throws unexpectedNull at once,
                    // while an absent key is caught later as missingProperty.
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader).also {
                }
                }

                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader).also {
                }
                }

                2 -> {
                    lastPublishedAt = longAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("lastPublishedAt", "lastPublishedAt", reader).also {
                }
                }

                3 -> {
                    slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader).also {
                }
                }

                4 -> {
                    pinned = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("pinned", "pinned", reader).also {
                }
                }

                5 -> {
                    // Unlike the other fields, tags may be JSON null. Reading the key at all, even
                    // as null, clears bit 5 (0x20).
                    tags = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // mask0 equals 0xffffffdf only when bit 5 was cleared, meaning tags was present, so the
        // plain constructor can take every value. If tags is absent, mask0 stays -1 and the
        // default-argument constructor below is used, so Kotlin supplies the declared null.
        if (mask0 == 0xffffffdf.toInt()) {
            return BaseArticle(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                lastPublishedAt = lastPublishedAt ?: throw Util.missingProperty("lastPublishedAt",
                        "lastPublishedAt", reader),
                slug = slug ?: throw Util.missingProperty("slug", "slug", reader),
                pinned = pinned ?: throw Util.missingProperty("pinned", "pinned", reader),
                tags = tags
            ) }
        // Looks up the constructor that takes the six properties plus an int mask and a
        // DefaultConstructorMarker, which is Kotlin's form for calls with default arguments.
        val localConstructor: Constructor<BaseArticle>? = this.constructorRef ?:
                BaseArticle::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                Long::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
        // Required fields are checked on this path too, so a missing id throws missingProperty
        // either way. The trailing null fills the marker slot.
        return localConstructor!!.newInstance(
            id ?: throw Util.missingProperty("id", "id", reader),
            title ?: throw Util.missingProperty("title", "title", reader),
            lastPublishedAt ?: throw Util.missingProperty("lastPublishedAt", "lastPublishedAt", reader),
            slug ?: throw Util.missingProperty("slug", "slug", reader),
            pinned ?: throw Util.missingProperty("pinned", "pinned", reader),
            tags,
            mask0,
            null
        ) }

    public override fun toJson(writer: JsonWriter, `value`: BaseArticle?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("lastPublishedAt")
        longAdapter.toJson(writer, value.lastPublishedAt)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("pinned")
        booleanAdapter.toJson(writer, value.pinned)
        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value.tags)
        writer.endObject()
    }

    public override fun toString(): String = buildString(33) {
            append("GeneratedJsonAdapter(").append("BaseArticle").append(')') }
}
