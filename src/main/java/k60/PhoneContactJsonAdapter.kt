/*
 * Reads and writes PhoneContact as a JSON object with the keys name and hashes; hashes is
 * required.
 */
package k60

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PhoneContactJsonAdapter(moshi: Moshi) : JsonAdapter<PhoneContact>() {
    /**
     * The names in the order selectName reports them, 0 for name and 1 for hashes. The when below
     * depends on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "hashes")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
            "hashes")

    override fun fromJson(reader: JsonReader): PhoneContact {
        var name: String? = null
        var hashes: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Fields may come in any order. A repeated key overwrites the earlier value, and
            // unknown keys are skipped together with their values.
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                // An explicit null for hashes fails at once with unexpectedNull, while an explicit
                // null name is kept as null.
                1 -> hashes = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hashes", "hashes", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing hashes key is caught only after the whole object is read, and fails with
        // missingProperty. A missing name stays null.
        return PhoneContact(
            name = name,
            hashes = hashes ?: throw Util.missingProperty("hashes", "hashes", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PhoneContact?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are always written, with name as a JSON null when it is null.
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("hashes")
        listOfStringAdapter.toJson(writer, value_.hashes)
        writer.endObject()
    }

    /**
     * The capacity of 34 exactly fits the 34 characters of "GeneratedJsonAdapter(PhoneContact)".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("PhoneContact").append(')')
    }
}
