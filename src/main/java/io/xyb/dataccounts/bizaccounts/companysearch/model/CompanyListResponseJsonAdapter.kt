/*
 * Reads and writes CompanyListResponse JSON. The "items" key maps to the required companies list,
 * and "message" and "status" fill properties that are not in the constructor. The constructor
 * builds the object first, and message and status are assigned afterward, only for keys that
 * appeared. An explicit null list or a missing "items" key fails with Moshi's error helpers.
 * Writing always emits all three keys.
 */
package io.xyb.dataccounts.bizaccounts.companysearch.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CompanyListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CompanyListResponse>() {
    /**
     * Order matches fromJson's branches: items is 0, message 1, status 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items",
        "message", "status")

    private val listOfCompanyAdapter: JsonAdapter<List<Company>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Company::class.java), emptySet(),
        "companies")

    /**
     * The boxed Integer class is used, so a JSON null for message is accepted rather than
     * rejected.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "message")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "status")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("CompanyListResponse").append(')') }

    override fun fromJson(reader: JsonReader): CompanyListResponse {
        var companies: List<Company>? = null
        var message: Int? = null
        var status: String? = null
        // The flags separate an absent key from one present with null: {"message": null} sets
        // message to null, while no message key leaves the property as the constructor left it.
        var messageSet = false
        var statusSet = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for items throws here at once; an empty array gives an empty
                // list and is accepted.
                0 -> companies = listOfCompanyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("companies", "items",
                        reader)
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
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If items never appeared, companies is still null and missingProperty throws before any
        // object exists.
        val result = CompanyListResponse(
            companies = companies ?: throw Util.missingProperty("companies", "items", reader)
        )
        if (messageSet) {
            result.message = message
        }
        if (statusSet) {
            result.status = status
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: CompanyListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        // companies is never null here, so the list is always written as an array, possibly empty.
        listOfCompanyAdapter.toJson(writer, value.companies)
        writer.name("message")
        nullableIntAdapter.toJson(writer, value.message)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
