/*
 * Reads and writes FindArticlesPostFilters as a JSON object with the keys pinState and tags,
 * passing each value to an adapter taken from Moshi at construction. fromJson marks in a bit mask
 * which keys appeared. When both did, it calls the plain constructor. Otherwise it calls a
 * reflected defaults constructor, found once and then cached. toJson always writes both keys.
 */
package com.belretec.knowledgebase.model.elevio

import com.belretec.knowledgebase.model.elevio.FindArticlesPostFilters.PinState
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class FindArticlesPostFiltersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FindArticlesPostFilters>() {
    /**
     * Position here sets what selectName returns: 0 for pinState, 1 for tags and -1 for any other
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pinState", "tags")

    private val nullablePinStateAdapter: JsonAdapter<PinState?> =
            moshi.adapter(PinState::
            class.java, emptySet(), "pinState")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "tags")

    /**
     * Cached defaults constructor. It is volatile so that a value one thread stores is seen by the
     * others; concurrent first calls may each look it up.
     */
    @Volatile
    private var constructorRef: Constructor<FindArticlesPostFilters>? = null

    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("FindArticlesPostFilters").append(')')
        }

    override fun fromJson(reader: JsonReader): FindArticlesPostFilters {
        var pinState: PinState? = null
        var tags: List<String>? = null
        // All bits start set. A bit still set at the end tells the defaults constructor to use
        // that parameter's declared default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    pinState = nullablePinStateAdapter.fromJson(reader)
                    // Clears bit 0. A JSON null counts as present too, and it yields null, which
                    // matches the default anyway.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    tags = nullableListOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown keys and their whole values, nested content included, are consumed
                    // and dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 were both cleared, so both keys were present.
        if (mask0 == 0xfffffffc.toInt()) {
            return FindArticlesPostFilters(
                pinState = pinState,
                tags = tags
            )
        } else {
            val localConstructorRef = this.constructorRef
            val constructorRef : Constructor<FindArticlesPostFilters> = if (localConstructorRef
            == null) {
                val newConstructor = FindArticlesPostFilters::class.java.getDeclaredConstructor(
                    PinState::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it }
                newConstructor
            } else {
                localConstructorRef
            }

            // Example: the input {"tags":["a"]} leaves mask as 0xfffffffd. Bit 0 is still set, so
            // pinState takes its default null. The trailing null fills the constructor-marker
            // parameter.
            return constructorRef.newInstance(
                pinState,
                tags,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: FindArticlesPostFilters?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pinState")
        nullablePinStateAdapter.toJson(writer, value_.pinState)
        writer.name("tags")
        nullableListOfStringAdapter.toJson(writer, value_.tags)
        writer.endObject()
    }
}
