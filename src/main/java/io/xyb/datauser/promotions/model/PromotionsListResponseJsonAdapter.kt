/*
 * Reads and writes PromotionsListResponse, whose list comes through the constructor while message
 * and status are inherited mutable properties of BaseResponse. fromJson gathers the three values
 * in locals, builds the response from the list alone, and then assigns message and status.
 */
package io.xyb.datauser.promotions.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PromotionsListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PromotionsListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("promotions",
            "message",
            "status")

    private val nullableListOfPromotionAdapter: JsonAdapter<List<Promotion>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Promotion::class.java),
            emptySet(), "promotionsList")

    /**
     * The boxed Integer type lets a JSON null message decode to null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "status")

    override fun fromJson(reader: JsonReader): PromotionsListResponse {
        var mutablePromotionsList: List<Promotion>? = null
        var message: Int? = null
        var status: String? = null
        // These flags separate an absent key from an explicit null: only a key that was present
        // overwrites the inherited property, so a missing message leaves the value BaseResponse
        // starts with.
        var messageSet = false
        var statusSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An absent or null promotions key leaves the list null, and toEntity later
                    // turns that into an empty list.
                    mutablePromotionsList = nullableListOfPromotionAdapter.fromJson(reader)
                }
                1 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    messageSet = true
                }
                2 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    statusSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed and dropped, so extra fields in the reply never
                    // cause a failure.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        val result = PromotionsListResponse(
                promotionsList = mutablePromotionsList
        )
        if (messageSet) {
            result.message = message
        }
        if (statusSet) {
            result.status = status
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: PromotionsListResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("promotions")
        nullableListOfPromotionAdapter.toJson(writer, value_.promotionsList)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * 44 is the length of "GeneratedJsonAdapter(PromotionsListResponse)".
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("PromotionsListResponse").append(')')
    }
}
