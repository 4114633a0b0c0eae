/*
 * Reads and writes CitizenshipResponse JSON by hand. fromJson makes one pass over the object,
 * matching names against a fixed options table. It builds the response from the list and then
 * copies message and status onto it. toJson always writes all three keys and hands null values to
 * the field adapters.
 */
package io.xyb.dataonboarding.citizenship.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CitizenshipResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CitizenshipResponse>() {
    /**
     * Positions in this table are the indices selectName returns, so the branches 0, 1 and 2 in
     * fromJson depend on this order.
     */
    private val options = JsonReader.Options.of(
        "citizenships", "message", "status"
    )

    // one adapter for each field in the POJO/data class
    private val listOfCitizenshipAdapter: JsonAdapter<List<Citizenship>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Citizenship::class.java), emptySet(), "citizenshipList"
    )

    /**
     * Uses the boxed Integer type so that a JSON null can be read as a null message.
     */
    private val intOfMessageAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "message")
    private val stringOfStatusAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "status")

    override fun toString() = "GeneratedJsonAdapter(CitizenshipResponse)"

    override fun fromJson(reader: JsonReader): CitizenshipResponse {

        // these fields will be used to build the response later
        var citizenshipList: List<Citizenship>? = null

        var message: Int? = null
        // The flags tell an explicit null from a missing key: {"message": null} sets message to
        // null on the response, while a missing key leaves the base field untouched.
        var isSetMessage = false;
        var status: String? = null
        var isSetStatus = false;

        // reader points to the beginning of the class `{`
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // This needs no flag, because the value goes straight into the constructor. A
                // missing or null key gives a null list, which toEntity turns into an empty one.
                // If a key repeats, the later value wins.
                0 -> citizenshipList = listOfCitizenshipAdapter.fromJson(reader)
                1 -> {
                    message = intOfMessageAdapter.fromJson(reader)
                    isSetMessage = true;
                }

                2 -> {
                    status = stringOfStatusAdapter.fromJson(reader)
                    isSetStatus = true;
                }
                // skip unknown names and their values
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // consume the `}`
        reader.endObject()
        // message and status are not constructor parameters, so they are assigned after
        // construction.
        val citizenshipResponse = CitizenshipResponse(citizenshipList)
        // only overwrite the base fields that were present in the JSON
        if (isSetMessage) {
            citizenshipResponse.message = message
        }
        if (isSetStatus) {
            citizenshipResponse.status = status
        }
        return citizenshipResponse
    }

    override fun toJson(writer: JsonWriter, value_: CitizenshipResponse?) {
        if (value_ == null) {
            // Only non-null values are accepted here; callers with nullable values must wrap the
            // adapter as the message says.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("citizenships")
        listOfCitizenshipAdapter.toJson(writer, value_.citizenshipList)
        writer.name("message")
        intOfMessageAdapter.toJson(writer, value_.message)
        writer.name("status")
        stringOfStatusAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

}
