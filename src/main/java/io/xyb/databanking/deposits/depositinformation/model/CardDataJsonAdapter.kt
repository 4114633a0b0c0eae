/*
 * Reads and writes CardData as a JSON object keyed by the six names in options. fromJson takes
 * keys in any order and stores each value in a nullable local. It builds CardData only after the
 * object closes, so it can name whichever required key never appeared. toJson always writes all
 * six keys in a fixed order. Both directions use adapters taken from the Moshi instance once, at
 * construction.
 */
package io.xyb.databanking.deposits.depositinformation.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CardDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CardData>() {
    /**
     * selectName returns a key's index in this list, so the when branches in fromJson depend on
     * this order; for example, "expiryYear" yields 4.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "last4", "paymentMethod", "expiryMonth", "expiryYear", "metadata")

    /**
     * This one string adapter serves id, last4 and paymentMethod; the last argument only labels
     * the property in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "expiryMonth")

    private val metadataAdapter: JsonAdapter<Metadata> = moshi.adapter(Metadata::class.java, emptySet(), "metadata")

    override fun toString(): String = "GeneratedJsonAdapter(CardData)"

    override fun fromJson(reader: JsonReader): CardData {
        var id: String? = null
        var last4: String? = null
        var paymentMethod: String? = null
        var expiryMonth: Int? = null
        var expiryYear: Int? = null
        var metadata: Metadata? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key that is present with a JSON null value fails here with unexpectedNull. A
                // key that never appears fails later, with missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> last4 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("last4", "last4", reader)
                2 -> paymentMethod = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paymentMethod", "paymentMethod", reader)
                3 -> expiryMonth = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiryMonth", "expiryMonth", reader)
                4 -> expiryYear = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiryYear", "expiryYear", reader)
                5 -> metadata = metadataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("metadata", "metadata", reader)
                -1 -> {
                    // Unknown keys are consumed, name and then value, so the reader stays aligned
                    // for the next key; extra fields never raise an error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Duplicate keys are not rejected: each branch overwrites its local, so the last
        // occurrence wins.
        return CardData(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            last4 = last4 ?: throw Util.missingProperty("last4", "last4", reader),
            paymentMethod = paymentMethod ?: throw Util.missingProperty("paymentMethod", "paymentMethod", reader),
            expiryMonth = expiryMonth ?: throw Util.missingProperty("expiryMonth", "expiryMonth", reader),
            expiryYear = expiryYear ?: throw Util.missingProperty("expiryYear", "expiryYear", reader),
            metadata = metadata ?: throw Util.missingProperty("metadata", "metadata", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CardData?,
    ) {
        // Every field is non-null, so a null card is refused here; callers must wrap the adapter
        // with nullSafe to write one.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("last4")
        stringAdapter.toJson(writer, value.last4)
        writer.name("paymentMethod")
        stringAdapter.toJson(writer, value.paymentMethod)
        writer.name("expiryMonth")
        intAdapter.toJson(writer, value.expiryMonth)
        writer.name("expiryYear")
        intAdapter.toJson(writer, value.expiryYear)
        writer.name("metadata")
        metadataAdapter.toJson(writer, value.metadata)
        writer.endObject()
    }
}
