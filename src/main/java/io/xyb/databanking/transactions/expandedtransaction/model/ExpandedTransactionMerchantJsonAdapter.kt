/*
 * Reads and writes ExpandedTransactionMerchant as a JSON object using Moshi's streaming JsonReader
 * and JsonWriter. fromJson matches each key against a fixed options table and hands the value to a
 * delegate adapter for that type. The delegates are fetched once from the Moshi instance when the
 * adapter is constructed, and the values are collected in local variables before the object is
 * built. toJson writes all fifteen keys in the same order, using the same delegates. The options
 * table, the when branches and the written names must stay in step with the @Json names on the
 * model.
 */
package io.xyb.databanking.transactions.expandedtransaction.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused")
class ExpandedTransactionMerchantJsonAdapter(moshi: Moshi) : JsonAdapter<ExpandedTransactionMerchant>() {
    /**
     * selectName returns a key's position in this list, so branch 0 is google_place_id and branch
     * 14 is is_reportable. Inserting a key here shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "google_place_id", "name", "icon", "formatted_address",
        "location", "cover_photo_url", "international_phone_number", "website", "short_website",
        "permanently_closed", "opening_hours", "types", "utc_offset", "both_names_required", "is_reportable"
    )

    /**
     * One adapter serves all six string fields. The trailing name only labels Moshi's error
     * messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "googlePlaceId"
    )
    private val nullableExpandedTransactionLocationAdapter: JsonAdapter<ExpandedTransactionLocation?> =
        moshi.adapter(ExpandedTransactionLocation::class.java, emptySet(), "location")
    /**
     * javaObjectType asks for the boxed java.lang.Boolean rather than the primitive boolean,
     * matching the nullable Boolean? fields. nullableIntAdapter does the same for Integer.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(), "permanentlyClosed"
    )
    private val nullableExpandedTransactionOpeningHoursAdapter: JsonAdapter<ExpandedTransactionOpeningHours?> =
        moshi.adapter(ExpandedTransactionOpeningHours::class.java, emptySet(), "openingHours")

    /**
     * The element type has to be spelled out with Types.newParameterizedType, because
     * List::class.java alone carries no String type argument at runtime.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "types"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "utcOffsetInMinutes")

    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): ExpandedTransactionMerchant {
        // Every field starts as null, so a key that is absent from the JSON ends up null in the
        // result instead of failing the parse.
        var googlePlaceId: String? = null
        var name: String? = null
        var icon: String? = null
        var formattedAddress: String? = null
        var location: ExpandedTransactionLocation? = null
        var coverPhotoUrl: String? = null
        var internationalPhoneNumber: String? = null
        var website: String? = null
        var shortWebsite: String? = null
        var permanentlyClosed: Boolean? = null
        var openingHours: ExpandedTransactionOpeningHours? = null
        var types: List<String>? = null
        var utcOffsetInMinutes: Int? = null
        var bothNamesRequired: Boolean? = null
        var isReportable: Boolean? = null

        reader.beginObject()

        // If a key appears twice, its second value overwrites the first, so the last occurrence
        // wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> googlePlaceId = nullableStringAdapter.fromJson(reader)

                1 -> name = nullableStringAdapter.fromJson(reader)

                2 -> icon = nullableStringAdapter.fromJson(reader)

                3 -> formattedAddress = nullableStringAdapter.fromJson(reader)

                4 -> location = nullableExpandedTransactionLocationAdapter.fromJson(reader)

                5 -> coverPhotoUrl = nullableStringAdapter.fromJson(reader)

                6 -> internationalPhoneNumber = nullableStringAdapter.fromJson(reader)

                7 -> website = nullableStringAdapter.fromJson(reader)

                8 -> shortWebsite = nullableStringAdapter.fromJson(reader)

                9 -> permanentlyClosed = nullableBooleanAdapter.fromJson(reader)

                10 -> openingHours = nullableExpandedTransactionOpeningHoursAdapter.fromJson(reader)

                11 -> types = nullableListOfStringAdapter.fromJson(reader)

                12 -> utcOffsetInMinutes = nullableIntAdapter.fromJson(reader)

                13 -> bothNamesRequired = nullableBooleanAdapter.fromJson(reader)

                14 -> isReportable = nullableBooleanAdapter.fromJson(reader)

                -1 -> {
                    // selectName returns -1 for a name that is not in options. The name and its
                    // whole value, nested objects included, are skipped, so unknown keys are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        // endObject has to follow the loop to consume the closing brace. This leaves the reader
        // positioned after this object for whatever is reading around it.
        reader.endObject()

        return ExpandedTransactionMerchant(
            googlePlaceId = googlePlaceId,
            name = name,
            icon = icon,
            formattedAddress = formattedAddress,
            location = location,
            coverPhotoUrl = coverPhotoUrl,
            internationalPhoneNumber = internationalPhoneNumber,
            website = website,
            shortWebsite = shortWebsite,
            permanentlyClosed = permanentlyClosed,
            openingHours = openingHours,
            types = types,
            utcOffsetInMinutes = utcOffsetInMinutes,
            bothNamesRequired = bothNamesRequired,
            isReportable = isReportable
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExpandedTransactionMerchant?) {
        // A null merchant is rejected rather than written as JSON null. Callers that need nulls
        // must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // All fifteen keys are written in options order, including keys whose value is null. How a
        // null value is emitted is left to the delegate adapter and the writer.
        writer.beginObject()
        writer.name("google_place_id")
        nullableStringAdapter.toJson(writer, value_.googlePlaceId)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("formatted_address")
        nullableStringAdapter.toJson(writer, value_.formattedAddress)
        writer.name("location")
        nullableExpandedTransactionLocationAdapter.toJson(writer, value_.location)
        writer.name("cover_photo_url")
        nullableStringAdapter.toJson(writer, value_.coverPhotoUrl)
        writer.name("international_phone_number")
        nullableStringAdapter.toJson(writer, value_.internationalPhoneNumber)
        writer.name("website")
        nullableStringAdapter.toJson(writer, value_.website)
        writer.name("short_website")
        nullableStringAdapter.toJson(writer, value_.shortWebsite)
        writer.name("permanently_closed")
        nullableBooleanAdapter.toJson(writer, value_.permanentlyClosed)
        writer.name("opening_hours")
        nullableExpandedTransactionOpeningHoursAdapter.toJson(writer, value_.openingHours)
        writer.name("types")
        nullableListOfStringAdapter.toJson(writer, value_.types)
        writer.name("utc_offset")
        nullableIntAdapter.toJson(writer, value_.utcOffsetInMinutes)
        writer.name("both_names_required")
        nullableBooleanAdapter.toJson(writer, value_.bothNamesRequired)
        writer.name("is_reportable")
        nullableBooleanAdapter.toJson(writer, value_.isReportable)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 49 is the exact length of the result: 21 characters for
        // "GeneratedJsonAdapter(", 27 for the class name and 1 for the closing parenthesis.
        return StringBuilder(49).apply {
            append("GeneratedJsonAdapter(")
            append("ExpandedTransactionMerchant")
            append(')')
        }.toString()
    }
}
