/*
 * Converts UpdateAddressData to and from JSON with seven required string keys. fromJson accepts
 * the keys in any order and ignores unknown ones. It throws as soon as a known key holds null, and
 * after the object closes it throws for the first required key that never appeared. Only then does
 * it call the constructor directly, since no field has a default and no mask or reflection is
 * needed. toJson writes all seven keys in a fixed order.
 */
package io.xyb.dataccounts.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateAddressDataJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateAddressData>() {

    /**
     * The index of each name here is the number returned by selectName and matched by the when
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("state",
            "house_nr",
            "street",
            "city",
            "post_code",
            "country",
            "apartment_number")

    /**
     * Declared non-null and shared by all seven fields, yet each read below is still checked for
     * null before use.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "state")

    override fun fromJson(reader: JsonReader): UpdateAddressData? {
        // A null local means "not seen yet". Because null values are rejected while reading, a
        // null after the loop can only mean the key was absent.
        var state: String? = null
        var houseNr: String? = null
        var street: String? = null
        var city: String? = null
        var postCode: String? = null
        var countryIso3: String? = null
        var apartmentNumber: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped name and value together, which keeps the reader on
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    state = stringAdapter.fromJson(reader)
                    if (state == null) {
                        // The exception names both the Kotlin property and the JSON key, and it is
                        // thrown before the object is finished.
                        throw Util.unexpectedNull("state", "state", reader)
                    }
                }
                1 -> {
                    houseNr = stringAdapter.fromJson(reader)
                    if (houseNr == null) {
                        throw Util.unexpectedNull("houseNr", "house_nr", reader)
                    }
                }
                2 -> {
                    street = stringAdapter.fromJson(reader)
                    if (street == null) {
                        throw Util.unexpectedNull("street", "street", reader)
                    }
                }
                3 -> {
                    city = stringAdapter.fromJson(reader)
                    if (city == null) {
                        throw Util.unexpectedNull("city", "city", reader)
                    }
                }
                4 -> {
                    postCode = stringAdapter.fromJson(reader)
                    if (postCode == null) {
                        throw Util.unexpectedNull("postCode", "post_code", reader)
                    }
                }
                5 -> {
                    countryIso3 = stringAdapter.fromJson(reader)
                    if (countryIso3 == null) {
                        throw Util.unexpectedNull("countryIso3", "country", reader)
                    }
                }
                6 -> {
                    apartmentNumber = stringAdapter.fromJson(reader)
                    if (apartmentNumber == null) {
                        throw Util.unexpectedNull("apartmentNumber", "apartment_number", reader)
                    }
                }
            }
        }
        reader.endObject()

        // Checks run in declaration order, so when several keys are missing the error names the
        // earliest; with street and city both absent, street is reported.
        if (state == null) {
            throw Util.missingProperty("state", "state", reader)
        }
        if (houseNr == null) {
            throw Util.missingProperty("houseNr", "house_nr", reader)
        }
        if (street == null) {
            throw Util.missingProperty("street", "street", reader)
        }
        if (city == null) {
            throw Util.missingProperty("city", "city", reader)
        }
        if (postCode == null) {
            throw Util.missingProperty("postCode", "post_code", reader)
        }
        if (countryIso3 == null) {
            throw Util.missingProperty("countryIso3", "country", reader)
        }
        if (apartmentNumber == null) {
            throw Util.missingProperty("apartmentNumber", "apartment_number", reader)
        }
        // Every local is non-null by this point, so the constructor can be called directly.
        return UpdateAddressData(state, houseNr, street, city, postCode, countryIso3, apartmentNumber)
    }

    /**
     * A null value throws instead of writing JSON null; nullable use needs a nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value: UpdateAddressData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("state")
        stringAdapter.toJson(writer, value.state)
        writer.name("house_nr")
        stringAdapter.toJson(writer, value.houseNr)
        writer.name("street")
        stringAdapter.toJson(writer, value.street)
        writer.name("city")
        stringAdapter.toJson(writer, value.city)
        writer.name("post_code")
        stringAdapter.toJson(writer, value.postCode)
        writer.name("country")
        stringAdapter.toJson(writer, value.countryIso3)
        writer.name("apartment_number")
        stringAdapter.toJson(writer, value.apartmentNumber)
        writer.endObject()
    }

    /**
     * The capacity of 39 is 21 characters of the prefix, 17 of the class name and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String {
        return StringBuilder(39).append("GeneratedJsonAdapter(").append("UpdateAddressData").append(')').toString()
    }
}
