/*
 * Reads and writes GetStatementResponse JSON field by field without reflection, using the Moshi
 * adapters built once in the constructor. The parser collects each known key into a local variable
 * and then builds the object. Message and status are applied only if their keys appeared. The
 * writer always emits all nine keys in a fixed order.
 */
package io.xyb.databanking.statement.getstatement.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Date

class GetStatementResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetStatementResponse>() {

    /**
     * selectName returns a key's position in this list, so the order must match the when branches
     * below. For example, "date_to" gives 5 and is stored in dateTo.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "quaritec_reference", "file_url", "file_type", "file_name", "date_from", "date_to", "timeZone", "message",
        "status"
    )

    /**
     * One String adapter serves all four string fields and status. The name passed in only labels
     * the adapter.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "quaritecReference"
    )

    /**
     * Date conversion is whatever the given Moshi instance supplies for Date. This class does not
     * fix a date format.
     */
    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java, emptySet(),
        "dateFrom"
    )

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(), "timeZone"
    )

    /**
     * The message key is read and written as a nullable Int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "message"
    )

    /**
     * Expects the reader to be positioned at an object. A key that appears twice keeps its last
     * value, because each branch just overwrites its variable.
     */
    override fun fromJson(reader: JsonReader): GetStatementResponse {
        reader.beginObject()
        var quaritecReference: String? = null
        var fileUrl: String? = null
        var fileType: String? = null
        var fileName: String? = null
        var dateFrom: Date? = null
        var dateTo: Date? = null
        var timeZone: Long? = null
        var message: Int? = null
        // These flags tell an absent key apart from an explicit null. An absent key leaves the
        // base type's value untouched, while "message": null still assigns null.
        var messageSet = false
        var status: String? = null
        var statusSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys must have both their name and value consumed, or the next
                    // hasNext or selectName call would be misaligned.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    quaritecReference = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    fileUrl = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    fileType = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    fileName = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    dateFrom = nullableDateAdapter.fromJson(reader)
                }
                5 -> {
                    dateTo = nullableDateAdapter.fromJson(reader)
                }
                6 -> {
                    timeZone = nullableLongAdapter.fromJson(reader)
                }
                7 -> {
                    message = nullableIntAdapter.fromJson(reader)
                    messageSet = true
                }
                8 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    statusSet = true
                }
            }
        }
        reader.endObject()
        // Only the seven declared fields go through the constructor. Message and status are
        // inherited, so they are set afterwards.
        return GetStatementResponse(
            quaritecReference = quaritecReference, fileUrl = fileUrl, fileType = fileType,
            fileName = fileName, dateFrom = dateFrom, dateTo = dateTo, timeZone = timeZone
        ).apply {
            if (messageSet) {
                this.message = message
            }
            if (statusSet) {
                this.status = status
            }
        }
    }

    /**
     * A null value fails here rather than being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: GetStatementResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("quaritec_reference")
        nullableStringAdapter.toJson(writer, value_.quaritecReference)
        writer.name("file_url")
        nullableStringAdapter.toJson(writer, value_.fileUrl)
        writer.name("file_type")
        nullableStringAdapter.toJson(writer, value_.fileType)
        writer.name("file_name")
        nullableStringAdapter.toJson(writer, value_.fileName)
        writer.name("date_from")
        nullableDateAdapter.toJson(writer, value_.dateFrom)
        writer.name("date_to")
        nullableDateAdapter.toJson(writer, value_.dateTo)
        writer.name("timeZone")
        nullableLongAdapter.toJson(writer, value_.timeZone)
        // Message and status are written even though the data class does not declare them, because
        // they come from the base response.
        writer.name("message")
        nullableIntAdapter.toJson(writer, value_.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 42 is the exact length of the result: 21 characters for the prefix, 20 for
        // the type name and 1 for the parenthesis.
        return buildString(42) {
            append("GeneratedJsonAdapter(").append("GetStatementResponse").append(')')
        }
    }
}
