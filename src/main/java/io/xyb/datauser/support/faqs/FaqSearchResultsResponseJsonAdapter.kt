/*
 * Reads and writes FaqSearchResultsResponse, including the message and status keys, which belong
 * to the inherited base response rather than the constructor. fromJson collects page, page_count
 * and results into locals and builds the object. It then applies message and status afterwards,
 * since they can only be set as properties. Each result item is parsed by the adapter Moshi
 * supplies for FaqSearchResult, and toJson writes all five keys in a fixed order.
 */
package io.xyb.datauser.support.faqs

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class FaqSearchResultsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FaqSearchResultsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("page",
        "page_count", "results", "message", "status")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "page")

    /**
     * Each element of results is parsed by the FaqSearchResult adapter that this Moshi instance
     * returns for that type.
     */
    private val nullableListOfFaqSearchResultAdapter: JsonAdapter<List<FaqSearchResult>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, FaqSearchResult::class.java),
        emptySet(), "results")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "status")

    /**
     * Capacity 46 is the label's exact length: 21 + 24 + 1 characters.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("FaqSearchResultsResponse").append(')') }

    override fun fromJson(reader: JsonReader): FaqSearchResultsResponse {
        var page: Int? = null
        var pageCount: Int? = null
        var results: List<FaqSearchResult>? = null
        var message: Int? = null
        var status: String? = null
        // These flags record whether message or status appeared at all. An absent key leaves the
        // property as constructed, while an explicit JSON null still overwrites it.
        var message_set: Boolean = false
        var status_set: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> page = nullableIntAdapter.fromJson(reader)
                1 -> pageCount = nullableIntAdapter.fromJson(reader)
                2 -> results = nullableListOfFaqSearchResultAdapter.fromJson(reader)
                3 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    message_set = true
                }
                4 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    status_set = true
                }
                else -> {
                }
            }
        }
        reader.endObject()
        return FaqSearchResultsResponse(
            page = page,
            pageCount = pageCount,
            results = results
        ).apply {
            if (message_set) {
                this.message = message
            }
            if (status_set) {
                this.status = status
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: FaqSearchResultsResponse?) {
        // A null response is rejected here; callers that need to write null must wrap this adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("page")
        nullableIntAdapter.toJson(writer, value_.page)
        writer.name("page_count")
        nullableIntAdapter.toJson(writer, value_.pageCount)
        writer.name("results")
        nullableListOfFaqSearchResultAdapter.toJson(writer, value_.results)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }
}
