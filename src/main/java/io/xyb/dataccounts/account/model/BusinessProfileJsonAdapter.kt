/*
 * Reads and writes BusinessProfile as a JSON object with one key, company_name, whose value goes
 * through a String adapter from the given Moshi. While reading, a bit mask records which
 * constructor parameters arrived, and that mask decides between the plain constructor and a
 * reflective default-argument constructor.
 */
package io.xyb.dataccounts.account.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BusinessProfileJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessProfile>() {

    /**
     * selectName returns 0 for company_name and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("company_name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "companyName"
    )

    @Volatile
    private var constructorRef: Constructor<BusinessProfile>? = null

    @Suppress("LongMethod")
    override fun fromJson(reader: JsonReader): BusinessProfile {
        var companyName: String? = null
        // All bits start set, meaning every parameter still needs its default; reading
        // company_name clears bit 0, turning -1 into -2.
        var mask = -1
        reader.beginObject()
        @Suppress("LoopWithTooManyJumpStatements")
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null here throws instead of falling back to a default.
                    companyName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("companyName", "company_name", reader)
                    // Clear the default-argument bit for companyName
                    mask = mask and 0xfffffffe.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means company_name was read, so the ordinary constructor runs; otherwise bit 0 stays
        // set and the synthetic constructor applies the parameter's declared default in place of
        // the null passed.
        if (mask == -2) {
            return BusinessProfile(
                companyName = companyName as String
            )
        } else {
            // Found once by reflection and stored for later calls; concurrent first calls may each
            // look it up.
            val localConstructor: Constructor<BusinessProfile> = constructorRef ?:
                BusinessProfile::class.java.getDeclaredConstructor(
                    String::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            return localConstructor.newInstance(
                companyName,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: BusinessProfile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("company_name")
        stringAdapter.toJson(writer, value_.companyName)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("BusinessProfile").append(')')
    }
}
