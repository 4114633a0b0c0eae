/*
 * Parses AccountSelection from JSON and writes it back. fromJson records in a bitmask which keys
 * were present. When both keys are present, it calls the primary constructor. Otherwise it uses
 * the constructor that applies defaults, which is found by reflection once and cached in
 * constructorRef.
 */
package io.xyb.dataonboarding.entitlement.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AccountSelectionJsonAdapter(moshi: Moshi) : JsonAdapter<AccountSelection>() {
    private val options: JsonReader.Options = JsonReader.Options.of("currency", "coordinate_country")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "accountCurrency")
    /**
     * Volatile, so a constructor looked up on one thread is visible to other threads. If two
     * threads both look it up, they store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<AccountSelection>? = null
    override fun toString(): String {
        return "GeneratedJsonAdapter(AccountSelection)"
    }

    override fun fromJson(reader: JsonReader): AccountSelection {
        // Every bit starts set. Reading currency clears bit 0 and reading coordinate_country
        // clears bit 1, so reading both leaves ...11100, which is -4.
        var mask0 = -1
        var accountCurrency: String? = null
        var coordinateCountry: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accountCurrency = nullableStringAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so the field gets null rather
                    // than its default.
                    mask0 = mask0 and 0x1.inv()

                }

                1 -> {
                    coordinateCountry = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -4 means both fields were read, so no defaults are needed
        return if (mask0 == -4) {
            AccountSelection(
                accountCurrency = accountCurrency,
                coordinateCountry = coordinateCountry,
            )
        } else {
            // Reads the cached field once into a local so that the null check and the call use the
            // same reference.
            var localConstructor: Constructor<AccountSelection>? = constructorRef
            if (localConstructor == null) {
                localConstructor = AccountSelection::class.java.getDeclaredConstructor(
                    java.lang.String::class.java,
                    java.lang.String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            // A set bit tells the constructor to use that parameter's default. With only currency
            // read, the mask is -2 and bit 1 is still set, so coordinateCountry takes its default
            // of null. The trailing null fills the marker parameter.
            localConstructor.newInstance(accountCurrency, coordinateCountry, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AccountSelection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("currency")
        nullableStringAdapter.toJson(writer, value_.accountCurrency)
        writer.name("coordinate_country")
        nullableStringAdapter.toJson(writer, value_.coordinateCountry)
        writer.endObject()
    }
}
