/*
 * Reads and writes BizInvoiceContactData as a JSON object with the keys page, has_next, limit and
 * elements. fromJson walks the object once, matches each key by its index in options and hands the
 * value to a child adapter taken from Moshi at construction. toJson writes the four keys back in a
 * fixed order.
 */
package io.xyb.dataccounts.bizaccounts.invoices.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class BizInvoiceContactDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BizInvoiceContactData>() {

    /**
     * The order of these keys sets the indexes 0 to 3 that selectName returns in fromJson, so
     * reordering this list means reordering the when branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("page", "has_next", "limit", "elements")

    /**
     * Shared by page and limit, since both are nullable Ints.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "page")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasNext")

    private val contactsAdapter: JsonAdapter<List<BizInvoiceContact>?> = moshi.adapter(Types.newParameterizedType(List::class.java, BizInvoiceContact::class.java), emptySet(), "contacts")

    override fun fromJson(reader: JsonReader): BizInvoiceContactData {

        var page: Int? = null
        var hasNext: Boolean? = null
        var limit: Int? = null
        var contacts: List<BizInvoiceContact>? = null

        reader.beginObject()
        // A key seen twice is read twice and the later value wins; a key never seen leaves its
        // field null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> page = intAdapter.fromJson(reader)
                1 -> hasNext = booleanAdapter.fromJson(reader)
                2 -> limit = intAdapter.fromJson(reader)
                3 -> contacts = contactsAdapter.fromJson(reader)
                -1 -> { // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return BizInvoiceContactData(page, hasNext, limit, contacts)
    }

    override fun toJson(writer: JsonWriter, value_: BizInvoiceContactData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("page")
        intAdapter.toJson(writer, value_.page)
        writer.name("has_next")
        booleanAdapter.toJson(writer, value_.hasNext)
        writer.name("limit")
        intAdapter.toJson(writer, value_.limit)
        writer.name("elements")
        contactsAdapter.toJson(writer, value_.contacts)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity is 22 for the wrapper text plus 21 for the class name, 43 in total, which is
        // exactly the length of the result.
        return (22 + "BizInvoiceContactData".length).let { capacity ->
            StringBuilder(capacity).run {
                append("GeneratedJsonAdapter(").append("BizInvoiceContactData").append(')')
                toString()
            }
        }
    }
}
